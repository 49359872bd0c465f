// Stand-in for Minecraft, the game (not its code).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.contents.TranslatableContents;

/** A text: plain, or a translation key with its arguments, and its formatting. */
public final class Component {

    /** A String for plain text, a {@link TranslatableContents} for a translation. */
    private final Object contents;
    private final List<ChatFormatting> style = new ArrayList<>();

    private Component(Object contents) {
        this.contents = contents;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(new TranslatableContents(key, args));
    }

    public Object getContents() {
        return contents;
    }

    public Component copy() {
        return new Component(contents).withStyle(style.toArray(ChatFormatting[]::new));
    }

    public Component withStyle(ChatFormatting... formats) {
        style.addAll(Arrays.asList(formats));
        return this;
    }

    /** The text as shown, translated through the lang files. */
    public String getString() {
        if (!(contents instanceof TranslatableContents translatable)) {
            return (String) contents;
        }
        Object[] args = Arrays.stream(translatable.getArgs())
                .map(arg -> arg instanceof Component component ? component.getString() : arg)
                .toArray();
        return String.format(Language.getInstance().getOrDefault(translatable.getKey()), args);
    }
}
