// Stand-in for Minecraft's attribute modifier.
package net.minecraft.world.entity.ai.attributes;

public record AttributeModifier(String id, double amount, Operation operation) {
    public boolean is(String id) {
        return this.id.equals(id);
    }

    public enum Operation {
        /**
         * Minecraft also has two multiplying operations.
         */
        ADD_VALUE(0);

        private final int id;

        Operation(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }
    }
}
