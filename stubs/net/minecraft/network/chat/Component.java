// Plain stand-in for Minecraft's Component, so the mod runs without the game: text or a translation key with arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

public class Component implements FormattedCharSequence {
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component empty() {
        return new Component(null, new Object[0]);
    }

    /**
     * Ignores the format, unlike Minecraft, which styles the component.
     */
    public Component withStyle(ChatFormatting format) {
        return this;
    }

    public FormattedCharSequence getVisualOrderText() {
        return this;
    }

    public String getString() {
        if (key == null) {
            return "";
        }
        final String pattern = Language.getInstance().getOrDefault(key);
        final Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        try {
            // String.format here also accepts conversions that Minecraft rejects, such as %d.
            return String.format(pattern, resolved);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
