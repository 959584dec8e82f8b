// Stand-in for AutoConfig's @ConfigEntry annotations: plain declarations.
package me.shedaniel.autoconfig.annotation;

/**
 * These lack runtime retention, unlike AutoConfig's, so reflection cannot read them.
 */
public @interface ConfigEntry {
    @interface BoundedDiscrete {
        long min() default 0;
        long max();
    }

    @interface ColorPicker {
    }

    @interface Gui {
        @interface CollapsibleObject {
            boolean startExpanded() default false;
        }

        @interface EnumHandler {
            EnumDisplayOption option() default EnumDisplayOption.DROPDOWN;

            enum EnumDisplayOption { DROPDOWN, BUTTON }
        }
    }
}
