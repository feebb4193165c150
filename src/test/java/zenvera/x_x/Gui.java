package zenvera.x_x;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.lwjgl.glfw.GLFW;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.gui.ClickGuiModule;

/** Drives the click GUI as a user would: its key, then clicks on the text the screen drew. */
final class Gui {
    private static final Pattern TEXT = Pattern.compile("^text \"(.*)\" (-?\\d+),(-?\\d+) ");

    private Gui() {
    }

    static void open() {
        if (ClickGuiModule.get().isEnabled())
            return;
        Host.pressKey(GLFW.GLFW_KEY_RIGHT_SHIFT);
        Host.tick();
        Host.releaseKey(GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    /** Where the first text starting with prefix was drawn in the next frame. */
    static int[] find(String prefix) {
        Recorder.draws.clear();
        Host.frame();
        List<String> draws = List.copyOf(Recorder.draws);
        for (String line : draws) {
            Matcher m = TEXT.matcher(line);
            if (m.find() && m.group(1).startsWith(prefix))
                return new int[] {Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))};
        }
        throw new AssertionError("not drawn: " + prefix + " in " + draws);
    }

    static void click(String prefix, int button) {
        int[] at = find(prefix);
        Host.click(at[0] + 1, at[1] + 1, button);
    }

    /** Opens a module's settings panel from its category tab. */
    static void openSettings(String tab, String module) {
        open();
        click(tab, 0);
        click(module, 1);
    }

    static void type(String text) {
        for (char c : text.toCharArray())
            Host.typeChar(c);
    }
}
