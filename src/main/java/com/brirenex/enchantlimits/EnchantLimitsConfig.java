/*
 * Keeps the mod's settings in static Value holders that start at built-in defaults, and persists
 * them as one pretty-printed JSON file in the FML config directory. load() reads that file into
 * the Data record and copies each non-null field over the matching holder. It then calls save(),
 * which snapshots every holder back into a Data record and rewrites the whole file. The result is
 * that absent keys are written out with their current values. Values are stored as read, with no
 * range checks.
 */
package com.brirenex.enchantlimits;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Holds the mod's settings as static mutable values, read from and written to one JSON file in the
 * config directory.
 */
public final class EnchantLimitsConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, when the class initialises, against the loader's config directory.
     */
    private static final Path PATH = FMLPaths.CONFIGDIR.get()
            .resolve("enchantlimits.json");
    private EnchantLimitsConfig() {}

    // -------------------------------------------------------------------------
    // Values
    // -------------------------------------------------------------------------
    public static final Value<LevelCapMode> levelCapMode               = new Value<>(LevelCapMode.UNLIMITED);
    /**
     * Defaults below apply when the file is absent or omits a key, and are what save() writes on
     * first run.
     */
    public static final Value<Integer>      customLevelCap             = new Value<>(255);
    public static final Value<ScalingMode>  enchantmentScalingMode     = new Value<>(ScalingMode.LINEAR);
    public static final Value<Boolean>      naturalGenerationUsesVanillaMax = new Value<>(true);
    public static final Value<Boolean>      allowIncompatibleEnchantments   = new Value<>(true);
    public static final Value<Boolean>      removeAnvilCostCap              = new Value<>(true);
    public static final Value<Boolean>      removePriorWorkPenalty          = new Value<>(true);
    public static final Value<Integer>      maxXpCost                       = new Value<>(40);
    public static final Value<Integer>      enchantingTableMaxLevelCost     = new Value<>(30);

    public static final Value<Boolean> removeBookshelfCap = new Value<>(true);
    public static final Value<Integer> bookshelfMaxRadius  = new Value<>(5);
    public static final Value<Integer> bookshelfHeight     = new Value<>(5);

    public static final Value<Boolean> looseEnchantmentRestrictions = new Value<>(true);

    // -------------------------------------------------------------------------
    // API
    // -------------------------------------------------------------------------

    public static void load() {
        // When the file does not exist, every holder keeps its default and the save() call below
        // creates the file.
        try {
            if (Files.exists(PATH)) {
                Data data;
                // The reader is closed before any holder is touched, so a read failure leaves all
                // values unchanged.
                try (Reader r = Files.newBufferedReader(PATH)) {
                    // Gson returns null for an empty document, which the null check below handles.
                    data = GSON.fromJson(r, Data.class);
                }
                if (data != null) {
                    // Each field is copied only when non-null, so a key that is missing or
                    // explicitly null keeps the holder's current value instead of clearing it.
                    if (data.levelCapMode          != null) levelCapMode.value          = data.levelCapMode;
                    if (data.customLevelCap != null) customLevelCap.value  = data.customLevelCap;
                    if (data.enchantmentScalingMode != null) enchantmentScalingMode.value = data.enchantmentScalingMode;
                    if (data.naturalGenerationUsesVanillaMax != null) naturalGenerationUsesVanillaMax.value = data.naturalGenerationUsesVanillaMax;
                    if (data.allowIncompatibleEnchantments != null) allowIncompatibleEnchantments.value   = data.allowIncompatibleEnchantments;
                    if (data.removeAnvilCostCap != null) removeAnvilCostCap.value              = data.removeAnvilCostCap;
                    if (data.removePriorWorkPenalty != null) removePriorWorkPenalty.value          = data.removePriorWorkPenalty;
                    if (data.maxXpCost != null) maxXpCost.value                       = data.maxXpCost;
                    if (data.enchantingTableMaxLevelCost != null) enchantingTableMaxLevelCost.value     = data.enchantingTableMaxLevelCost;
                    if (data.removeBookshelfCap      != null) removeBookshelfCap.value      = data.removeBookshelfCap;
                    if (data.bookshelfMaxRadius      != null) bookshelfMaxRadius.value      = data.bookshelfMaxRadius;
                    if (data.bookshelfHeight         != null) bookshelfHeight.value         = data.bookshelfHeight;
                    if (data.looseEnchantmentRestrictions != null) looseEnchantmentRestrictions.value = data.looseEnchantmentRestrictions;
                }
            }
        } catch (IOException e) {
            // Only I/O errors are wrapped here; malformed JSON raises Gson's own unchecked
            // exception, which this catch does not cover.
            throw new RuntimeException("Failed to load enchantlimits.json", e);
        }
        // Runs on every load, so the file is always rewritten in full, with every key present in
        // record order.
        save();
    }

    public static void save() {
        try {
            // Has no effect when the directory already exists, but is needed on first run before
            // the writer can open the file.
            Files.createDirectories(PATH.getParent());
            // Arguments follow the record's component order; Gson uses the component names as JSON
            // keys, which are the same names load() reads back.
            Data data = new Data(
                    levelCapMode.value,
                    customLevelCap.value,
                    enchantmentScalingMode.value,
                    naturalGenerationUsesVanillaMax.value,
                    allowIncompatibleEnchantments.value,
                    removeAnvilCostCap.value,
                    removePriorWorkPenalty.value,
                    maxXpCost.value,
                    enchantingTableMaxLevelCost.value,
                    removeBookshelfCap.value,
                    bookshelfMaxRadius.value,
                    bookshelfHeight.value,
                    looseEnchantmentRestrictions.value
            );
            // Opening the writer truncates any existing file before the new JSON is written.
            try (Writer w = Files.newBufferedWriter(PATH)) {
                GSON.toJson(data, w);
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to save enchantlimits.json", e);
        }
    }
    /**
     * Components are boxed types so a key missing from the JSON deserialises as null rather than 0
     * or false, which load() depends on to keep defaults.
     */
    private record Data(
            LevelCapMode levelCapMode,
            Integer customLevelCap,
            ScalingMode enchantmentScalingMode,
            Boolean naturalGenerationUsesVanillaMax,
            Boolean allowIncompatibleEnchantments,
            Boolean removeAnvilCostCap,
            Boolean removePriorWorkPenalty,
            Integer maxXpCost,
            Integer enchantingTableMaxLevelCost,
            Boolean removeBookshelfCap,
            Integer bookshelfMaxRadius,
            Integer bookshelfHeight,
            Boolean looseEnchantmentRestrictions
    ) {}
    public static final class Value<T> {
        /**
         * Package-visible so load() can assign it directly without going through set().
         */
        T value;

        Value(T initial) {
            this.value = initial;
        }

        public T get()      { return value; }
        /**
         * Changes only the in-memory value; nothing reaches disk until save() is called.
         */
        public void set(T v) { value = v; }
        /**
         * Rewrites every setting, not just this one, from the current holder values.
         */
        public void save()  { EnchantLimitsConfig.save(); }
    }
}
