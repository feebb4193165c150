package zenvera.x_x;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import standin.Host;
import zenvera.x_x.util.CombatHudTracker;
class HDebugTest {
    @Test
    void dbg() {
        Host.launch();
        var c = class_310.method_1551();
        System.out.println("HDBG before " + CombatHudTracker.getCombo(100000));
        Host.target(Host.steve());
        Host.click(213,120,0);
        System.out.println("HDBG target " + c.field_1765 + " screen " + c.field_1755);
        Host.tick();
        System.out.println("HDBG after tick " + CombatHudTracker.getCombo(100000) + " hasReach " + CombatHudTracker.hasReach(100000));
        c.field_1761.method_2918(c.field_1724, Host.steve());
        System.out.println("HDBG direct " + CombatHudTracker.getCombo(100000));
    }
}
