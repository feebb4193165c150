// Part of the stand-in loader: rewrites a class whose mixins failed so that its static initialiser throws.
package standin;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;

final class Poison {
    private Poison() {
    }

    static byte[] of(byte[] bytes, String name) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        MethodNode clinit = node.methods.stream().filter(m -> m.name.equals("<clinit>")).findFirst().orElse(null);
        if (clinit == null) {
            clinit = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
            node.methods.add(clinit);
        }
        InsnList fail = new InsnList();
        fail.add(new TypeInsnNode(Opcodes.NEW, "java/lang/IllegalStateException"));
        fail.add(new InsnNode(Opcodes.DUP));
        fail.add(new LdcInsnNode("mixins failed to apply to " + name + " (see the log)"));
        fail.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, "java/lang/IllegalStateException", "<init>",
                "(Ljava/lang/String;)V", false));
        fail.add(new InsnNode(Opcodes.ATHROW));
        // The whole initialiser is replaced: code left behind the throw would need stack map frames.
        clinit.instructions = fail;
        clinit.tryCatchBlocks.clear();
        clinit.localVariables = null;
        clinit.maxStack = 3;
        ClassWriter writer = new ClassWriter(0);
        node.accept(writer);
        return writer.toByteArray();
    }
}
