// Stand-in for Minecraft's Component: chat text with § codes, a style and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public class Component {
    /** The en_us texts of the loaded mods' lang files, by key. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final boolean translatable;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    /**
     * Translations always come from the en_us texts here; the game uses the selected language.
     */
    public String getContents() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }

    public String getString() {
        StringBuilder all = new StringBuilder(getContents());
        siblings.forEach(s -> all.append(s.getString()));
        return all.toString();
    }

    public Style getStyle() {
        return style;
    }

    public List<Component> getSiblings() {
        return siblings;
    }

    public Component withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public Component copy() {
        Component copy = new Component(text, translatable);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }
}
