// Stand-in for the game's EntityRendererFactory (intermediary class_5617).
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    // Context
    class class_5618 {
        private final class_898 dispatcher;
        private final class_918 itemRenderer;
        private final class_327 textRenderer;

        /**
         * The game's Context also carries a model loader and resource manager; this one doesn't.
         */
        public class_5618(class_898 dispatcher, class_918 itemRenderer, class_327 textRenderer) {
            this.dispatcher = dispatcher;
            this.itemRenderer = itemRenderer;
            this.textRenderer = textRenderer;
        }

        public class_898 method_32166() { return dispatcher; } // getRenderDispatcher
        public class_918 method_32168() { return itemRenderer; } // getItemRenderer
        public class_327 method_32171() { return textRenderer; } // getTextRenderer
    }
}
