/*
 * Runs a virtual quarry: every server tick it first pushes buffered output into the container
 * behind it, then checks redstone, the pickaxe and output space before advancing a progress
 * counter. When progress reaches a cooldown set by pickaxe tier, Efficiency and machine tier, it
 * rolls weighted loot from QuarryConfig into a nine-slot buffer and wears the pickaxe. One 19-slot
 * list holds eight filter slots, the pickaxe, the output buffer and the filter card, and the
 * filter slots only act while the card slot holds the filter item. Two ContainerData views share
 * state with the menus: one carries progress, status, tier and redstone mode to QuarryMenu, the
 * other carries filter mode to QuarryFilterMenu.
 */
package net.normera.virtualquarries;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Unit;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Serves as both the machine's inventory for hoppers and other automation and the provider of its
 * main menu.
 */
public final class QuarryBlockEntity extends BlockEntity implements WorldlyContainer, ExtendedMenuProvider<Unit> {
    /**
     * Slot layout: 0–7 are filter entries, 8 is the pickaxe, 9–17 are the output buffer and 18 is
     * the filter card, 19 slots in all.
     */
    public static final int FILTER_START = 0;
    public static final int FILTER_COUNT = 8;
    public static final int PICKAXE_SLOT = 8;
    public static final int OUTPUT_START = 9;
    public static final int OUTPUT_COUNT = 9;
    public static final int FILTER_CARD_SLOT = 18;
    public static final int SIZE = 19;
    /**
     * Pickaxe and output slots are the only ones reachable by automation, and every face exposes
     * the same set, so filter entries and the card can't be piped in or out.
     */
    private static final int[] AUTOMATION_SLOTS = {8, 9, 10, 11, 12, 13, 14, 15, 16, 17};

    public enum FilterMode { ALLOW_MATCHING, REJECT_MATCHING }
    public enum RedstoneMode { ALWAYS_ON, REQUIRES_SIGNAL, DISABLED_BY_SIGNAL }
    public enum Status { RUNNING, MISSING_PICKAXE, PICKAXE_DEPLETED, REDSTONE_PAUSED, OUTPUT_BLOCKED }

    private NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
    /**
     * Ticks counted toward currentMaximum; it resets to 0 when a batch is rolled or when the
     * machine pauses for any reason other than blocked output.
     */
    private int progress;
    /**
     * Recomputed on each tick that gets past the pickaxe checks; 20 only matters until the first
     * such tick.
     */
    private int currentMaximum = 20;
    private FilterMode filterMode = FilterMode.ALLOW_MATCHING;
    private RedstoneMode redstoneMode = RedstoneMode.ALWAYS_ON;
    private Status status = Status.MISSING_PICKAXE;

    /**
     * Synced indices: 0 progress, 1 cooldown maximum, 2 status ordinal, 3 machine tier ordinal, 4
     * redstone mode ordinal. Index 3 is read-only because set ignores it, and an out-of-range
     * ordinal falls back to a default instead of throwing.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> currentMaximum;
                case 2 -> status.ordinal();
                case 3 -> machineTier().ordinal();
                case 4 -> redstoneMode.ordinal();
                default -> 0;
            };
        }
        @Override public void set(int index, int value) {
            switch (index) {
                case 0 -> progress = value;
                case 1 -> currentMaximum = value;
                case 2 -> status = enumValue(Status.values(), value, Status.MISSING_PICKAXE);
                case 4 -> redstoneMode = enumValue(RedstoneMode.values(), value, RedstoneMode.ALWAYS_ON);
                default -> { }
            }
        }
        @Override public int getCount() { return 5; }
    };

    /**
     * Single-index view holding only the filter mode ordinal for the filter menu.
     */
    private final ContainerData filterData = new ContainerData() {
        @Override
        public int get(int index) {
            return index == 0 ? filterMode.ordinal() : 0;
        }

        @Override
        public void set(int index, int value) {
            if (index == 0) {
                filterMode = enumValue(FilterMode.values(), value, FilterMode.ALLOW_MATCHING);
            }
        }

        @Override
        public int getCount() {
            return 1;
        }
    };

    public QuarryBlockEntity(BlockPos pos, BlockState state) {
        super(VirtualQuarries.QUARRY_BLOCK_ENTITY, pos, state);
    }

    /**
     * The checks run in a fixed order and the first failure sets the status and stops the tick.
     * Output is pushed before anything else, so the buffer keeps draining even while the machine
     * is paused.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, QuarryBlockEntity quarry) {
        quarry.pushBufferedItems();
        if (!quarry.redstoneAllowsOperation()) {
            quarry.pause(Status.REDSTONE_PAUSED);
            return;
        }

        ItemStack pickaxe = quarry.items.get(PICKAXE_SLOT);
        int pickaxeTier = tierOf(pickaxe);
        if (pickaxeTier < 0) {
            quarry.pause(Status.MISSING_PICKAXE);
            return;
        }
        // One point of durability left counts as depleted. damagePickaxe never goes past
        // getMaxDamage() - 1, so the pickaxe never breaks and instead stays parked here.
        if (pickaxe.getDamageValue() >= pickaxe.getMaxDamage() - 1) {
            quarry.pause(Status.PICKAXE_DEPLETED);
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level;
        // Computed before the output-space check, so the menu shows the current maximum even while
        // output is blocked.
        quarry.currentMaximum = quarry.cooldown(pickaxe, pickaxeTier);
        if (!quarry.hasOutputSpace()) {
            quarry.pause(Status.OUTPUT_BLOCKED);
            return;
        }
        quarry.status = Status.RUNNING;
        // With a maximum of 20, ticks one through nineteen return here, and the twentieth tick
        // brings progress to 20 and rolls a batch.
        if (++quarry.progress < quarry.currentMaximum) return;
        quarry.progress = 0;

        int fortune = enchantmentLevel(serverLevel, Enchantments.FORTUNE, pickaxe);
        boolean silk = enchantmentLevel(serverLevel, Enchantments.SILK_TOUCH, pickaxe) > 0;
        // Fortune multiplies the rolls: a batch size of 2 with Fortune III gives 2 × (3 + 1) = 8
        // rolls. Rolls that produce nothing are left out of the list.
        int rolls = quarry.machineTier().batchSize() * (fortune + 1);
        List<ItemStack> generated = new ArrayList<>(rolls);
        for (int roll = 0; roll < rolls; roll++) {
            ItemStack result = quarry.rollLoot(serverLevel, pickaxeTier, silk);
            if (!result.isEmpty()) generated.add(result);
        }
        // All or nothing: if any stack won't fit, the whole batch is thrown away and the pickaxe
        // is not damaged. Progress was already reset, so the next try needs a full cooldown.
        if (!quarry.canBufferAll(generated)) {
            quarry.status = Status.OUTPUT_BLOCKED;
            return;
        }
        for (ItemStack result : generated) quarry.insertIntoBuffer(result);
        // Wear is applied once per batch, however many rolls it had.
        quarry.damagePickaxe(serverLevel, pickaxe);
        quarry.setChanged();
        // Comparators reading this block are told that the buffer contents changed.
        level.updateNeighbourForOutputSignal(pos, state.getBlock());
    }

    /**
     * A blocked output keeps its progress, so the cycle resumes where it stopped once space frees
     * up; every other pause restarts the count from zero.
     */
    private void pause(Status reason) {
        status = reason;
        if (reason != Status.OUTPUT_BLOCKED) progress = 0;
    }

    /**
     * Without a level there is nothing to sample, so the machine treats itself as not allowed to
     * run.
     */
    private boolean redstoneAllowsOperation() {
        if (level == null) return false;
        boolean powered = level.hasNeighborSignal(worldPosition);
        return switch (redstoneMode) {
            case ALWAYS_ON -> true;
            case REQUIRES_SIGNAL -> powered;
            case DISABLED_BY_SIGNAL -> !powered;
        };
    }

    /**
     * The base tick count is picked by tier index, and any index outside 0–5 gets the netherite
     * value. Each Efficiency level subtracts efficiencyTicksPerLevel, the result is scaled by the
     * machine's speed multiplier and rounded, and it is floored at minimumTicks. For example, base
     * 40, Efficiency II at 5 ticks per level and a multiplier of 0.5 give (40 − 10) × 0.5 = 15.
     */
    private int cooldown(ItemStack pickaxe, int pickaxeTier) {
        QuarryConfig.Tiers tiers = QuarryConfig.INSTANCE.tiers;
        int base = switch (pickaxeTier) {
            case 0 -> tiers.goldenTicks; case 1 -> tiers.woodenTicks; case 2 -> tiers.stoneTicks;
            case 3 -> tiers.copperTicks; case 4 -> tiers.ironTicks; case 5 -> tiers.diamondTicks;
            default -> tiers.netheriteTicks;
        };
        int efficiency = level instanceof ServerLevel server ? enchantmentLevel(server, Enchantments.EFFICIENCY, pickaxe) : 0;
        return Math.max(tiers.minimumTicks, Math.round((base - efficiency * tiers.efficiencyTicksPerLevel) * machineTier().speedMultiplier()));
    }

    // Weighted pick among the loot entries usable with this pickaxe tier in this dimension.
    private ItemStack rollLoot(ServerLevel level, int pickaxeTier, boolean silk) {
        // An entry is eligible when its minimum tier is at most the pickaxe tier, its item id (the
        // silk variant when Silk Touch applies and one is set) resolves to something other than
        // air, and it applies to the current dimension.
        List<QuarryConfig.LootEntry> eligible = new ArrayList<>();
        int totalWeight = 0;
        String dimension = level.dimension().identifier().toString();
        for (QuarryConfig.LootEntry entry : QuarryConfig.INSTANCE.loot) {
            String itemId = silk && entry.silkItem != null ? entry.silkItem : entry.item;
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(itemId));
            if (entry.minimumTier <= pickaxeTier && item != Items.AIR && entry.appliesTo(dimension)) {
                eligible.add(entry);
                totalWeight += entry.weight;
            }
        }
        if (eligible.isEmpty()) return ItemStack.EMPTY;
        // Walks the cumulative weights. With weights 3 and 1, a draw of 2 gives 2 − 3 = −1 and
        // picks the first entry, while a draw of 3 gives 0 and then −1 and picks the second.
        int chosen = level.getRandom().nextInt(totalWeight);
        for (QuarryConfig.LootEntry entry : eligible) {
            chosen -= entry.weight;
            if (chosen < 0) {
                String itemId = silk && entry.silkItem != null ? entry.silkItem : entry.item;
                Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(itemId));
                // The filter is applied after the pick, so a rejected item uses up the roll as an
                // empty result instead of shifting weight to other entries.
                if (!quarryFilterAllows(item)) return ItemStack.EMPTY;
                // Count is inclusive at both ends: min 1 and max 3 gives nextInt(3), which is 0–2,
                // so the count is 1–3.
                int count = entry.minCount + level.getRandom().nextInt(entry.maxCount - entry.minCount + 1);
                return new ItemStack(item, count);
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Filtering is off unless the card slot holds the filter item, and a card with all entry slots
     * empty allows everything. Matching is by item type only, so components on the filter entries
     * are ignored.
     */
    private boolean quarryFilterAllows(Item item) {
        if (!items.get(FILTER_CARD_SLOT).is(VirtualQuarries.QUARRY_FILTER)) return true;
        boolean hasEntries = false;
        boolean matches = false;
        for (int slot = 0; slot < FILTER_COUNT; slot++) {
            ItemStack filter = items.get(slot);
            if (!filter.isEmpty()) {
                hasEntries = true;
                if (filter.is(item)) matches = true;
            }
        }
        if (!hasEntries) return true;
        return filterMode == FilterMode.ALLOW_MATCHING ? matches : !matches;
    }

    /**
     * True if any output slot is empty or below its stack limit. This is only a quick gate;
     * canBufferAll later checks whether a whole batch actually fits.
     */
    private boolean hasOutputSpace() {
        for (int slot = OUTPUT_START; slot < FILTER_CARD_SLOT; slot++) {
            ItemStack stack = items.get(slot);
            if (stack.isEmpty() || stack.getCount() < stack.getMaxStackSize()) return true;
        }
        return false;
    }

    /**
     * Runs insert against copies of the buffer and of each generated stack, because insert changes
     * both its inventory and the incoming stack.
     */
    private boolean canBufferAll(List<ItemStack> generated) {
        NonNullList<ItemStack> simulation = NonNullList.withSize(OUTPUT_COUNT, ItemStack.EMPTY);
        for (int index = 0; index < OUTPUT_COUNT; index++) {
            simulation.set(index, items.get(OUTPUT_START + index).copy());
        }
        for (ItemStack stack : generated) {
            if (!insert(simulation, 0, OUTPUT_COUNT, stack.copy())) return false;
        }
        return true;
    }

    private void insertIntoBuffer(ItemStack stack) {
        insert(items, OUTPUT_START, FILTER_CARD_SLOT, stack);
    }

    /**
     * Two passes: the first tops up existing stacks with the same item and components, and the
     * second fills empty slots, at most one max-size stack per slot. It shrinks incoming as it
     * goes and returns whether all of it was placed. For example, 10 items against a matching
     * stack of 60 out of 64 move 4 there and put the remaining 6 in the first empty slot.
     */
    private static boolean insert(NonNullList<ItemStack> inventory, int start, int end, ItemStack incoming) {
        for (int slot = start; slot < end && !incoming.isEmpty(); slot++) {
            ItemStack existing = inventory.get(slot);
            if (existing.isEmpty() || !ItemStack.isSameItemSameComponents(existing, incoming)) continue;
            int moved = Math.min(incoming.getCount(), existing.getMaxStackSize() - existing.getCount());
            if (moved > 0) { existing.grow(moved); incoming.shrink(moved); }
        }
        for (int slot = start; slot < end && !incoming.isEmpty(); slot++) {
            if (inventory.get(slot).isEmpty()) {
                int moved = Math.min(incoming.getCount(), incoming.getMaxStackSize());
                inventory.set(slot, incoming.copyWithCount(moved));
                incoming.shrink(moved);
            }
        }
        return incoming.isEmpty();
    }

    // Pushes buffered output into the container behind the quarry.
    private void pushBufferedItems() {
        if (level == null) return;
        // Output goes out the back, the side opposite the block's FACING.
        Direction front = getBlockState().getValue(QuarryBlock.FACING);
        Direction outputDirection = front.getOpposite();
        BlockPos targetPos = worldPosition.relative(outputDirection);
        BlockState targetState = level.getBlockState(targetPos);
        Container container;
        // Chests are resolved through ChestBlock, so a double chest is filled as its combined
        // inventory.
        if (targetState.getBlock() instanceof ChestBlock chestBlock) {
            container = ChestBlock.getContainer(chestBlock, targetState, level, targetPos, true);
            if (container == null) return;
        } else {
            BlockEntity target = level.getBlockEntity(targetPos);
            if (!(target instanceof Container foundContainer)) return;
            container = foundContainer;
        }
        boolean changed = false;
        for (int slot = OUTPUT_START; slot < FILTER_CARD_SLOT; slot++) {
            ItemStack stored = items.get(slot);
            if (stored.isEmpty()) continue;
            // Offers a copy so the stored stack only changes when part of it was accepted. The
            // direction given is the target's face that touches the quarry.
            ItemStack remainder = HopperBlockEntity.addItem(this, container, stored.copy(), outputDirection.getOpposite());
            if (remainder.getCount() != stored.getCount()) {
                items.set(slot, remainder);
                changed = true;
            }
        }
        if (changed) {
            setChanged();
            level.updateNeighbourForOutputSignal(worldPosition, getBlockState().getBlock());
        }
    }

    /**
     * Mending pickaxes take no wear at all. With Unbreaking n, wear happens only when a draw from
     * 0 to n is 0, so Unbreaking III damages on one batch in four on average.
     */
    private void damagePickaxe(ServerLevel level, ItemStack pickaxe) {
        if (enchantmentLevel(level, Enchantments.MENDING, pickaxe) > 0) return;
        int unbreaking = enchantmentLevel(level, Enchantments.UNBREAKING, pickaxe);
        if (unbreaking > 0 && level.getRandom().nextInt(unbreaking + 1) != 0) return;
        pickaxe.setDamageValue(Math.min(pickaxe.getMaxDamage() - 1, pickaxe.getDamageValue() + 1));
    }

    private static int enchantmentLevel(ServerLevel level, ResourceKey<Enchantment> key, ItemStack stack) {
        return EnchantmentHelper.getItemEnchantmentLevel(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key), stack);
    }

    /**
     * Only the seven listed pickaxes have a tier. Any other item in the pickaxe tag can sit in the
     * slot, but it returns −1 and the machine reports MISSING_PICKAXE.
     */
    private static int tierOf(ItemStack stack) {
        if (stack.is(Items.GOLDEN_PICKAXE)) return 0;
        if (stack.is(Items.WOODEN_PICKAXE)) return 1;
        if (stack.is(Items.STONE_PICKAXE)) return 2;
        if (stack.is(Items.COPPER_PICKAXE)) return 3;
        if (stack.is(Items.IRON_PICKAXE)) return 4;
        if (stack.is(Items.DIAMOND_PICKAXE)) return 5;
        if (stack.is(Items.NETHERITE_PICKAXE)) return 6;
        return -1;
    }

    /**
     * Falls back to BASIC when the block at this position is not a QuarryBlock.
     */
    private QuarryTier machineTier() {
        return getBlockState().getBlock() instanceof QuarryBlock quarryBlock ? quarryBlock.tier() : QuarryTier.BASIC;
    }

    public void cycleRedstoneMode() {
        // Steps through the modes in declaration order and wraps from the last back to the first.
        redstoneMode = RedstoneMode.values()[(redstoneMode.ordinal() + 1) % RedstoneMode.values().length];
        setChanged();
    }

    /**
     * Out-of-range slots are ignored, and an empty hand clears the entry. An item with the same
     * item and components as another filter slot is refused, and a one-count copy is stored, so
     * the carried stack is not consumed.
     */
    public void setGhostFilter(int slot, ItemStack carried) {
        if (slot < 0 || slot >= FILTER_COUNT) return;
        if (carried.isEmpty()) {
            items.set(slot, ItemStack.EMPTY);
            setChanged();
            return;
        }
        for (int filterSlot = 0; filterSlot < FILTER_COUNT; filterSlot++) {
            if (filterSlot == slot) continue;
            ItemStack existing = items.get(filterSlot);
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, carried)) return;
        }
        items.set(slot, carried.copyWithCount(1));
        setChanged();
    }

    public void cycleFilterMode() {
        filterMode = filterMode == FilterMode.ALLOW_MATCHING ? FilterMode.REJECT_MATCHING : FilterMode.ALLOW_MATCHING;
        setChanged();
    }

    /**
     * The filter menu works on this same block entity and its filterData, so changes made in it
     * land here directly.
     */
    public void openFilterMenu(ServerPlayer player) {
        player.openMenu(new ExtendedMenuProvider<Unit>() {
            @Override
            public Component getDisplayName() { return Component.translatable("container.virtualquarries.filter"); }
            @Override
            public AbstractContainerMenu createMenu(int id, Inventory inventory, Player ignored) {
                return new QuarryFilterMenu(id, inventory, QuarryBlockEntity.this, filterData);
            }
            @Override
            public Unit getScreenOpeningData(ServerPlayer ignored) { return Unit.INSTANCE; }
        });
    }

    public Component redstoneModeMessage() {
        return Component.translatable("message.virtualquarries.redstone_mode", redstoneModeName());
    }

    public String redstoneModeName() {
        return Component.translatable("mode.virtualquarries.redstone." + redstoneMode.name().toLowerCase(java.util.Locale.ROOT)).getString();
    }

    /**
     * A snapshot of copies: edits made to the returned container are not written back to the
     * buffer.
     */
    public Container outputView() {
        SimpleContainer output = new SimpleContainer(OUTPUT_COUNT);
        for (int index = 0; index < OUTPUT_COUNT; index++) output.setItem(index, items.get(OUTPUT_START + index).copy());
        return output;
    }

    /**
     * Drops the pickaxe, the output buffer and the card, starting from PICKAXE_SLOT, and clears
     * each of those slots so a second call drops nothing. Filter slots 0–7 are neither dropped nor
     * cleared.
     */
    public void dropContents(ServerLevel level, BlockPos pos) {
        for (int slot = PICKAXE_SLOT; slot < SIZE; slot++) {
            ItemStack stack = items.get(slot);
            if (!stack.isEmpty()) {
                Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), stack);
            }
            items.set(slot, ItemStack.EMPTY);
        }
    }

    // The host calls this before removal; its default would drop every slot, ghost copies included.
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        if (level instanceof ServerLevel serverLevel) dropContents(serverLevel, pos);
    }

    @Override
    public Component getDisplayName() {
        // The batch size of the machine tier is passed into the translated title.
        return Component.translatable("container.virtualquarries.quarry", machineTier().batchSize());
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new QuarryMenu(id, inventory, this, data);
    }

    @Override
    public Unit getScreenOpeningData(ServerPlayer player) { return Unit.INSTANCE; }

    @Override
    public int getContainerSize() { return SIZE; }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack result = ContainerHelper.removeItem(items, slot, amount);
        if (!result.isEmpty()) setChanged();
        return result;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // The stack is stored before it is trimmed; the list holds that same object, so the stored
        // stack ends up within the limit.
        items.set(slot, stack);
        stack.limitSize(getMaxStackSize(stack));
        setChanged();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Only a pickaxe-tagged item in the pickaxe slot or the filter item in the card slot is
        // accepted. Automation therefore can't insert into the output buffer.
        return (slot == PICKAXE_SLOT && stack.is(ItemTags.PICKAXES)) || (slot == FILTER_CARD_SLOT && stack.is(VirtualQuarries.QUARRY_FILTER));
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        return AUTOMATION_SLOTS;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction direction) {
        return canPlaceItem(slot, stack);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction) {
        // Among the exposed slots this allows only the output buffer to be extracted; the pickaxe
        // slot stays put.
        return slot >= OUTPUT_START;
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        // Empties every slot, filter entries included.
        items.clear();
        setChanged();
    }

    /**
     * Status and currentMaximum are not saved; both are rebuilt on the next server tick.
     */
    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        output.putInt("progress", progress);
        output.putString("filter_mode", filterMode.name());
        output.putString("redstone_mode", redstoneMode.name());
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list makes slots missing from the saved data load as empty instead of keeping
        // old stacks.
        items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        progress = input.getIntOr("progress", 0);
        // Unknown or absent names fall back to the default mode instead of failing the load.
        filterMode = parseEnum(FilterMode.class, input.getStringOr("filter_mode", "ALLOW_MATCHING"), FilterMode.ALLOW_MATCHING);
        redstoneMode = parseEnum(RedstoneMode.class, input.getStringOr("redstone_mode", "ALWAYS_ON"), RedstoneMode.ALWAYS_ON);
    }

    /**
     * Guards ordinals received through ContainerData.set against values outside the enum.
     */
    private static <T> T enumValue(T[] values, int index, T fallback) {
        return index >= 0 && index < values.length ? values[index] : fallback;
    }

    private static <T extends Enum<T>> T parseEnum(Class<T> type, String value, T fallback) {
        try {
            return Enum.valueOf(type, value);
        } catch (IllegalArgumentException exception) {
            return fallback;
        }
    }
}
