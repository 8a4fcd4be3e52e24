/*
 * Lists the four quarry tiers with their registry path and fallback machine settings; batchSize
 * and speedMultiplier prefer the loaded config and use the constructor values only when the config
 * has no machine for the tier.
 */
package net.normera.virtualquarries;

/**
 * Supported machine tiers.
 */
public enum QuarryTier {
        BASIC("quarry", 1, 1.0F),
        IRON("iron_quarry", 2, 0.85F),
        DIAMOND("diamond_quarry", 3, 0.70F),
        NETHERITE("netherite_quarry", 4, 0.50F);

        private final String id;
        private final int batchSize;
        private final float speedMultiplier;

        QuarryTier(String id, int batchSize, float speedMultiplier) {
            this.id = id;
            this.batchSize = batchSize;
            this.speedMultiplier = speedMultiplier;
        }

        public String id() {
            return id;
        }

        public int batchSize() {
            // Read on each call, so a later QuarryConfig.load is picked up.
            var machine = QuarryConfig.INSTANCE.machines.forTier(this);
            return machine == null ? batchSize : machine.batchSize;
        }

        public float speedMultiplier() {
            var machine = QuarryConfig.INSTANCE.machines.forTier(this);
            return machine == null ? speedMultiplier : machine.speedMultiplier;
        }
}
