// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** A button that steps through its values on each press and shows "label: value". */
public class CycleButton<T> extends AbstractButton {

    private final Component label;
    private final List<T> values;
    private final Function<T, Component> valueText;
    private final Function<T, Tooltip> tooltip;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component label, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = builder.values;
        this.valueText = builder.valueText;
        this.tooltip = builder.tooltip;
        this.onValueChange = onValueChange;
        show(builder.initial);
    }

    public static Builder<Boolean> booleanBuilder(Component on, Component off, boolean initial) {
        return new Builder<>(List.of(true, false), value -> value ? on : off, initial);
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) {
        return booleanBuilder(CommonComponents.OPTION_ON, CommonComponents.OPTION_OFF, initial);
    }

    @Override
    public void onPress(InputWithModifiers input) {
        // The input is ignored here, so a press always steps forward, unlike Minecraft, where a
        // press with Shift held steps back through the values.
        show(values.get((values.indexOf(value) + 1) % values.size()));
        onValueChange.onValueChange(this, value);
    }

    private void show(T value) {
        this.value = value;
        setMessage(Component.literal(label.getString() + ": " + valueText.apply(value).getString()));
        setTooltip(tooltip == null ? null : tooltip.apply(value));
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {

        private final List<T> values;
        private final Function<T, Component> valueText;
        private final T initial;
        private Function<T, Tooltip> tooltip;

        private Builder(List<T> values, Function<T, Component> valueText, T initial) {
            this.values = values;
            this.valueText = valueText;
            this.initial = initial;
        }

        public Builder<T> withTooltip(Function<T, Tooltip> tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, label, this, onValueChange);
        }
    }
}
