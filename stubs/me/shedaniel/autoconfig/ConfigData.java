// Stand-in for AutoConfig's marker type of config classes.
package me.shedaniel.autoconfig;

public interface ConfigData {
}
