// Part of the stand-in host: what the game would have shown, one line of text per entry.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Recorder {
    /** Draw calls of the HUD / screens, in GUI coordinates after the pose matrix. Formats:
     *  "fill x1,y1,x2,y2 #AARRGGBB", "text \"...\" x,y #AARRGGBB" (+ " shadow" when drawn with a shadow),
     *  "texture <id> x,y wxh", "guiTexture <id> x,y wxh", "sprite <id> x,y wxh", "item <itemId> x,y",
     *  "itemOverlay <itemId> x,y count=N damage=N", "overlay <id> alpha=F", "line ...", "sky ...". */
    public static final List<String> draws = Collections.synchronizedList(new ArrayList<>());
    /** Chat lines as added to the chat HUD (after the chat mixins). */
    public static final List<String> chat = Collections.synchronizedList(new ArrayList<>());
    /** "sound <id> <category> x,y,z vol=F pitch=F". */
    public static final List<String> sounds = Collections.synchronizedList(new ArrayList<>());
    /** "particle <typeId> x,y,z" for World.addParticle, "emitter <typeId> entity=<id> ticks=N", and
     *  "spawn <ParticleClass> <typeId> x,y,z color=r,g,b alpha=F scale=F" for particles created by the manager. */
    public static final List<String> particles = Collections.synchronizedList(new ArrayList<>());
    /** Packets sent on the connection: "<PacketName> <fields>", e.g. "chat hello", "command gamemode", "attack <entityId>". */
    public static final List<String> packets = Collections.synchronizedList(new ArrayList<>());
    /** Screens set on the client: the class's simple name, or "null" when closed. */
    public static final List<String> screens = Collections.synchronizedList(new ArrayList<>());
    /** Titles/subtitles set on the in-game HUD: "title <text>", "subtitle <text>". */
    public static final List<String> titles = Collections.synchronizedList(new ArrayList<>());

    public static void clear() {
        draws.clear(); chat.clear(); sounds.clear(); particles.clear(); packets.clear(); screens.clear(); titles.clear();
    }

    static String argb(int color) {
        return String.format("#%08X", color);
    }

    private Recorder() { }
}
