// Stand-in for the game's Team (intermediary class_268): the prefix a scoreboard team puts before its members' names.
package net.minecraft;

public class class_268 {
    private class_2561 prefix = class_2561.method_43473();

    public class_2561 method_1144() { return prefix; } // getPrefix
    public void method_1138(class_2561 prefix) { this.prefix = prefix; } // setPrefix
}
