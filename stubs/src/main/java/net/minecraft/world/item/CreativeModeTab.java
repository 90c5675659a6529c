// Stand-in for Minecraft's CreativeModeTab: a title, an icon, its place and what it shows.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

import java.util.List;
import java.util.function.Supplier;

public class CreativeModeTab {
    private Component title;
    private List<ResourceKey<CreativeModeTab>> tabsBefore = List.of();
    /**
     * With no icon set this gives null, where Minecraft's tab gives an empty stack.
     */
    private Supplier<ItemStack> icon = () -> null;
    private DisplayItemsGenerator displayItems = (parameters, output) -> { };

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return title;
    }

    public ItemStack getIconItem() {
        // Calls the supplier on every call, where Minecraft calls it once and keeps the stack.
        return icon.get();
    }

    public List<ResourceKey<CreativeModeTab>> getTabsBefore() {
        return tabsBefore;
    }

    public void buildContents(Output output) {
        displayItems.accept(new ItemDisplayParameters(), output);
    }

    public interface Output {
        void accept(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class ItemDisplayParameters {
    }

    public static class Builder {
        private final CreativeModeTab tab = new CreativeModeTab();

        public Builder title(Component title) {
            tab.title = title;
            return this;
        }

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
            tab.tabsBefore = List.of(tabs);
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            tab.icon = icon;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator generator) {
            tab.displayItems = generator;
            return this;
        }

        public CreativeModeTab build() {
            return tab;
        }
    }
}
