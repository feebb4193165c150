// Part of the stand-in host: what the game would have shown, one line of text per entry.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Recorder {
    /** What was drawn, one line per call. GUI draws (DrawContext) give scaled-GUI coordinates (427x240) after the pose
     *  matrix (numbers print as integers when whole, else with 2 decimals):
     *  "fill x1,y1,x2,y2 #AARRGGBB" (corners sorted), "text \"...\" x,y #AARRGGBB[ shadow]" (colour with the game's
     *  no-alpha-means-opaque rule), "texture <id> x,y wxh[ color=#AARRGGBB]" (color = shader colour when not white),
     *  "guiTexture <id> x,y wxh[ region=u,v of twxth][ color=..]", "sprite <id> x,y wxh", "item <itemId> x,y",
     *  "itemOverlay <itemId> x,y count=N damage=N", "scissor x1,y1 x2,y2" / "scissor off".
     *  World draws: "entity <id> <Class> texture=<id> hurt=N death=N", "armor <texture> #AARRGGBB", "cape <id> <texture>",
     *  "label \"...\" x,y #AARRGGBB bg=#AARRGGBB <layer>" (name tags), "itemModel <itemId> model=<id> at=x,y,z[ glint]",
     *  "fire <entityId>", "outline x,y,z", "overlay <texture>" (fire/underwater screen overlays),
     *  "line x1,y1,z1 -> x2,y2,z2 #AARRGGBB" (LINES buffers drawn), "mesh <mode> N vertices". */
    public static final List<String> draws = Collections.synchronizedList(new ArrayList<>());
    /** Chat lines as added to the chat HUD (after the chat mixins). */
    public static final List<String> chat = Collections.synchronizedList(new ArrayList<>());
    /** "sound <id> <CATEGORY_CONSTANT> x,y,z vol=F pitch=F" (2 decimals). */
    public static final List<String> sounds = Collections.synchronizedList(new ArrayList<>());
    /** Each particle the particle manager makes, after its constructor (and the particle mixins) ran:
     *  "particle <typeId> x,y,z class=<ParticleClass> color=r,g,b alpha=F scale=F" (2 decimals, scale 3);
     *  "emitter <typeId> entity=<id> ticks=N" when an emitter is added (its particles follow on later ticks). */
    public static final List<String> particles = Collections.synchronizedList(new ArrayList<>());
    /** Packets sent on the connection: "chat <message>", "command <command>", "attack <entityId>[ sneaking]",
     *  "swing <hand constant>", "ResourcePackStatus <uuid> <status constant>". */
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
