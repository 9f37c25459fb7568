/*
 * Fills one fixed-size array with every inventory item, indexed by numeric id, in a single long
 * constructor pass. The constructor calls small add helpers; each one looks up an image region by
 * key in the items atlas, builds one item, writes it into items at its id and returns it. The
 * returned items are gathered into local arrays, which are then passed to the helpers that build
 * containers such as cases, capsules, crates and collections. Knife and glove arrays are built
 * once and passed to many containers, so those containers refer to the same item objects. Some
 * steps read items that are already stored, so the order of the calls matters.
 */
package com.ralrotix.casehero.ads;

import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.item.Crate;
import com.ralrotix.casehero.item.EventCase;
import com.ralrotix.casehero.item.Glove;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.Knife;
import com.ralrotix.casehero.item.LockableItem;
import com.ralrotix.casehero.item.MixedCase;
import com.ralrotix.casehero.item.Sticker;
import com.ralrotix.casehero.item.StickerPack;
import com.ralrotix.casehero.item.VariantItem;
import com.ralrotix.casehero.item.Weapon;
import com.ralrotix.casehero.item.WeaponBundle;

import java.util.ArrayList;

// Builds the table of every knife, weapon skin, case, capsule, collection, glove and music kit.
public final class ItemCatalog {

    /**
     * Every item in the game, indexed by its id, so ids must lie in 0..1027; adding a repeated id
     * replaces the earlier entry.
     */
    public final InventoryItem[] items;

    /**
     * Kept so the add helpers can reach game.assets for their atlas lookups. It is assigned in the
     * constructor before the first helper call, and every helper dereferences it.
     */
    private CaseHeroGame game;

    /**
     * Runs the whole catalog build. It needs game.texts for the translated nouns and game.assets
     * with the items atlas available, because every helper fetches a region from that atlas. A
     * helper given an id outside 0..1027 throws ArrayIndexOutOfBoundsException and aborts
     * construction. The largest id used here is 1027, the last survival knife, so the top slot of
     * the array is taken.
     */
    public ItemCatalog(final CaseHeroGame game) {
        // Allocated before any helper runs, because each helper writes into it. Slots that no call
        // reaches stay null. For example, slot 79 lies between the Shadow case at 78 and its first
        // skin at 80 and is never filled here, so code that reads items must expect null entries.
        items = new InventoryItem[1028];
        // Must be assigned before the first addKnife call below, because every helper dereferences
        // game. If this assignment moved after the knife pools, the first helper would throw a
        // NullPointerException.
        this.game = game;
        // Each noun is translated once and reused in many display names below, so its language is
        // fixed when the catalog is built. Later names, such as the Howl, Hydra, Spectrum2, Clutch
        // and Prisma cases, use a literal English word instead.
        final String caseNoun = game.texts.translate("item_case");
        // Used only for the three collections at ids 581, 596 and 604.
        final String collectionNoun = game.texts.translate("item_collection");
        // The sticker and capsule nouns are joined with spaces and sometimes a number suffix to
        // form capsule names. A longer translation can therefore push a capsule name to 20
        // characters or more, and wrapTitle then splits it across two lines.
        final String stickerNoun = game.texts.translate("item_sticker");
        final String capsuleNoun = game.texts.translate("item_capsule");
        // Shadow knives go through the short addKnife, which takes none of the three padding and
        // rotation numbers. Every other knife passes them.
        final Knife[] shadowPool = {
                addKnife(0, "knife_shadow_basic", Knife.SlotIds.SHADOW, Knife.Finish.BASIC, 114.5f),
                addKnife(1, "knife_shadow_blue", Knife.SlotIds.SHADOW, Knife.Finish.BLUE, 158.0f),
                addKnife(2, "knife_shadow_boreal", Knife.SlotIds.SHADOW, Knife.Finish.BOREAL, 120.5f),
                addKnife(3, "knife_shadow_case", Knife.SlotIds.SHADOW, Knife.Finish.CASE, 164.57f),
                addKnife(4, "knife_shadow_crimson", Knife.SlotIds.SHADOW, Knife.Finish.CRIMSON, 185.5f),
                addKnife(5, "knife_shadow_fade", Knife.SlotIds.SHADOW, Knife.Finish.FADE, 657.29f),
                addKnife(6, "knife_shadow_forest", Knife.SlotIds.SHADOW, Knife.Finish.FOREST, 130.57f),
                addKnife(7, "knife_shadow_night", Knife.SlotIds.SHADOW, Knife.Finish.NIGHT, 114.12f),
                addKnife(8, "knife_shadow_safari", Knife.SlotIds.SHADOW, Knife.Finish.SAFARI, 216.4f),
                addKnife(9, "knife_shadow_scorched", Knife.SlotIds.SHADOW, Knife.Finish.SCORCHED, 124.24f),
                addKnife(10, "knife_shadow_slaughter", Knife.SlotIds.SHADOW, Knife.Finish.SLAUGHTER, 174.14f),
                addKnife(11, "knife_shadow_stained", Knife.SlotIds.SHADOW, Knife.Finish.STAINED, 126.17f),
                addKnife(12, "knife_shadow_urban", Knife.SlotIds.SHADOW, Knife.Finish.URBAN, 162.38f) };
        // Each pool array is sized to its finish count before it is filled. Writing past that size
        // throws ArrayIndexOutOfBoundsException, and a slot left unfilled stays null inside every
        // case that receives the pool. All bowie knives share padding 0 and 5 and rotation 55.
        final Knife[] bowiePool = new Knife[13];
        // The arguments after the atlas key are padX, padY, rotation, the knife kind from
        // Knife.SlotIds, the finish and the price. addKnife subtracts one from the kind before it
        // calls Knife.getName.
        bowiePool[0] = addKnife(13, "knife_bowie_basic", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.BASIC, 214.5f);
        bowiePool[1] = addKnife(14, "knife_bowie_blue", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.BLUE, 158.0f);
        bowiePool[2] = addKnife(15, "knife_bowie_boreal", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.BOREAL, 220.5f);
        bowiePool[3] = addKnife(16, "knife_bowie_case", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.CASE, 364.57f);
        bowiePool[4] = addKnife(17, "knife_bowie_crimson", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.CRIMSON, 185.5f);
        bowiePool[5] = addKnife(18, "knife_bowie_fade", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.FADE, 257.29f);
        bowiePool[6] = addKnife(19, "knife_bowie_forest", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.FOREST, 130.57f);
        bowiePool[7] = addKnife(20, "knife_bowie_night", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.NIGHT, 114.12f);
        bowiePool[8] = addKnife(21, "knife_bowie_safari", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.SAFARI, 416.4f);
        bowiePool[9] = addKnife(22, "knife_bowie_scorched", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.SCORCHED, 124.24f);
        bowiePool[10] = addKnife(23, "knife_bowie_slaughter", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.SLAUGHTER, 574.14f);
        bowiePool[11] = addKnife(24, "knife_bowie_stained", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.STAINED, 226.17f);
        bowiePool[12] = addKnife(25, "knife_bowie_urban", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.URBAN, 262.38f);
        // The bayonet pool holds 18 knives: 13 with the finishes used by the older pools, plus
        // five more (damascus, doppler, marble, tiger and ultraviolet) whose ids jump from 38 to
        // 534.
        final Knife[] bayonetPool = new Knife[18];
        bayonetPool[0] = addKnife(26, "knife_bayonet_basic", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.BASIC, 153.27f);
        bayonetPool[1] = addKnife(27, "knife_bayonet_blue", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.BLUE, 208.45f);
        bayonetPool[2] = addKnife(28, "knife_bayonet_boreal", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.BOREAL, 324.0f);
        bayonetPool[3] = addKnife(29, "knife_bayonet_case", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.CASE, 370.92f);
        bayonetPool[4] = addKnife(30, "knife_bayonet_crimson", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.CRIMSON, 1099.95f);
        bayonetPool[5] = addKnife(31, "knife_bayonet_fade", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.FADE, 336.97f);
        bayonetPool[6] = addKnife(32, "knife_bayonet_forest", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.FOREST, 273.23f);
        bayonetPool[7] = addKnife(33, "knife_bayonet_night", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.NIGHT, 774.74f);
        bayonetPool[8] = addKnife(34, "knife_bayonet_safari", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.SAFARI, 300.0f);
        bayonetPool[9] = addKnife(35, "knife_bayonet_scorched", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.SCORCHED, 302.87f);
        bayonetPool[10] = addKnife(36, "knife_bayonet_slaughter", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.SLAUGHTER, 267.11f);
        bayonetPool[11] = addKnife(37, "knife_bayonet_stained", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.STAINED, 254.1f);
        bayonetPool[12] = addKnife(38, "knife_bayonet_urban", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.URBAN, 225.4f);
        // From here the ids leave the 26..38 run and continue at 534, so the ids in a pool need
        // not be contiguous. Within a pool, only the array index gives the order.
        bayonetPool[13] = addKnife(534, "knife_bayonet_damascus", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.DAMASCUS, 125.4f);
        bayonetPool[14] = addKnife(535, "knife_bayonet_doppler", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.DOPPLER, 645.2f);
        bayonetPool[15] = addKnife(536, "knife_bayonet_marble", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.MARBLE, 495.4f);
        bayonetPool[16] = addKnife(537, "knife_bayonet_tiger", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.TIGER, 715.4f);
        bayonetPool[17] = addKnife(538, "knife_bayonet_ultraviolet", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.ULTRAVIOLET, 342.69f);
        // Butterfly knives use padY 8 and rotation 55. The butterfly knives in spectrumPool,
        // further down, repeat the same three numbers.
        final Knife[] butterflyPool = new Knife[13];
        butterflyPool[0] = addKnife(39, "knife_butterfly_basic", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.BASIC, 140.21f);
        butterflyPool[1] = addKnife(40, "knife_butterfly_blue", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.BLUE, 208.07f);
        butterflyPool[2] = addKnife(41, "knife_butterfly_boreal", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.BOREAL, 344.28f);
        butterflyPool[3] = addKnife(42, "knife_butterfly_case", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.CASE, 296.74f);
        butterflyPool[4] = addKnife(43, "knife_butterfly_crimson", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.CRIMSON, 1400.0f);
        butterflyPool[5] = addKnife(44, "knife_butterfly_fade", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.FADE, 1487.55f);
        butterflyPool[6] = addKnife(45, "knife_butterfly_forest", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.FOREST, 185.58f);
        butterflyPool[7] = addKnife(46, "knife_butterfly_night", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.NIGHT, 450.0f);
        butterflyPool[8] = addKnife(47, "knife_butterfly_safari", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.SAFARI, 126.22f);
        butterflyPool[9] = addKnife(48, "knife_butterfly_scorched", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.SCORCHED, 260.0f);
        butterflyPool[10] = addKnife(49, "knife_butterfly_slaughter", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.SLAUGHTER, 358.06f);
        butterflyPool[11] = addKnife(50, "knife_butterfly_stained", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.STAINED, 143.0f);
        butterflyPool[12] = addKnife(51, "knife_butterfly_urban", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.URBAN, 140.0f);
        // Karambits are the only pool among these with a non-zero padX, 21, paired with padY 18
        // and rotation 57.6. The karambit entries in gammaPool repeat those three numbers.
        final Knife[] karambitPool = new Knife[18];
        karambitPool[0] = addKnife(52, "knife_karambit_basic", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.BASIC, 248.9f);
        karambitPool[1] = addKnife(53, "knife_karambit_blue", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.BLUE, 291.0f);
        karambitPool[2] = addKnife(54, "knife_karambit_boreal", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.BOREAL, 345.0f);
        karambitPool[3] = addKnife(55, "knife_karambit_case", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.CASE, 467.5f);
        karambitPool[4] = addKnife(56, "knife_karambit_crimson", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.CRIMSON, 1808.0f);
        karambitPool[5] = addKnife(57, "knife_karambit_fade", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.FADE, 1443.0f);
        karambitPool[6] = addKnife(58, "knife_karambit_forest", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.FOREST, 164.56f);
        karambitPool[7] = addKnife(59, "knife_karambit_night", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.NIGHT, 980.0f);
        karambitPool[8] = addKnife(60, "knife_karambit_safari", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.SAFARI, 265.68f);
        karambitPool[9] = addKnife(61, "knife_karambit_scorched", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.SCORCHED, 332.99f);
        karambitPool[10] = addKnife(62, "knife_karambit_slaughter", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.SLAUGHTER, 1388.81f);
        karambitPool[11] = addKnife(63, "knife_karambit_stained", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.STAINED, 308.57f);
        karambitPool[12] = addKnife(64, "knife_karambit_urban", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.URBAN, 197.43f);
        // The five later karambit finishes take ids 558..562. They sit between the flip range
        // (539..556) and the M9 range (563..580).
        karambitPool[13] = addKnife(558, "knife_karambit_damascus", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.DAMASCUS, 186.53f);
        karambitPool[14] = addKnife(559, "knife_karambit_doppler", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.DOPPLER, 998.13f);
        karambitPool[15] = addKnife(560, "knife_karambit_marble", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.MARBLE, 1289.1f);
        karambitPool[16] = addKnife(561, "knife_karambit_tiger", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.TIGER, 1420.0f);
        karambitPool[17] = addKnife(562, "knife_karambit_ultraviolet", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.ULTRAVIOLET, 128.99f);
        // The huntsman pool is not in the shared pool list that most older cases receive. It is
        // passed only to the Huntsman case at 234 and to the Spectrum2 case at 743.
        final Knife[] huntsmanPool = new Knife[13];
        // Huntsman knives use zero padding in both directions with rotation 55.
        huntsmanPool[0] = addKnife(65, "knife_huntsman_basic", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.BASIC, 221.72f);
        huntsmanPool[1] = addKnife(66, "knife_huntsman_blue", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.BLUE, 158.99f);
        huntsmanPool[2] = addKnife(67, "knife_huntsman_boreal", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.BOREAL, 305.11f);
        huntsmanPool[3] = addKnife(68, "knife_huntsman_case", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.CASE, 191.09f);
        huntsmanPool[4] = addKnife(69, "knife_huntsman_crimson", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.CRIMSON, 680.0f);
        huntsmanPool[5] = addKnife(70, "knife_huntsman_fade", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.FADE, 731.57f);
        huntsmanPool[6] = addKnife(71, "knife_huntsman_forest", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.FOREST, 169.4f);
        huntsmanPool[7] = addKnife(72, "knife_huntsman_night", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.NIGHT, 584.99f);
        huntsmanPool[8] = addKnife(73, "knife_huntsman_safari", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.SAFARI, 137.02f);
        huntsmanPool[9] = addKnife(74, "knife_huntsman_scorched", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.SCORCHED, 238.77f);
        huntsmanPool[10] = addKnife(75, "knife_huntsman_slaughter", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.SLAUGHTER, 1543.11f);
        huntsmanPool[11] = addKnife(76, "knife_huntsman_stained", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.STAINED, 126.27f);
        huntsmanPool[12] = addKnife(77, "knife_huntsman_urban", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.URBAN, 235.75f);
        // Gut knives are drawn with rotation 52, lower than the 55 used by most kinds, and with
        // padY 7.
        final Knife[] gutPool = new Knife[18];
        gutPool[0] = addKnife(252, "knife_gut_basic", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.BASIC, 92.25f);
        gutPool[1] = addKnife(253, "knife_gut_blue", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.BLUE, 106.54f);
        gutPool[2] = addKnife(254, "knife_gut_boreal", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.BOREAL, 127.32f);
        gutPool[3] = addKnife(255, "knife_gut_case", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.CASE, 111.28f);
        gutPool[4] = addKnife(256, "knife_gut_crimson", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.CRIMSON, 539.99f);
        gutPool[5] = addKnife(257, "knife_gut_fade", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.FADE, 115.0f);
        gutPool[6] = addKnife(258, "knife_gut_forest", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.FOREST, 290.73f);
        gutPool[7] = addKnife(259, "knife_gut_night", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.NIGHT, 361.65f);
        gutPool[8] = addKnife(260, "knife_gut_safari", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.SAFARI, 78.4f);
        gutPool[9] = addKnife(261, "knife_gut_scorched", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.SCORCHED, 107.44f);
        gutPool[10] = addKnife(262, "knife_gut_slaughter", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.SLAUGHTER, 95.97f);
        gutPool[11] = addKnife(263, "knife_gut_stained", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.STAINED, 116.84f);
        gutPool[12] = addKnife(264, "knife_gut_urban", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.URBAN, 113.51f);
        gutPool[13] = addKnife(265, "knife_gut_damascus", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.DAMASCUS, 276.25f);
        gutPool[14] = addKnife(266, "knife_gut_doppler", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.DOPPLER, 407.3f);
        gutPool[15] = addKnife(267, "knife_gut_marble", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.MARBLE, 151.77f);
        // The tiger and ultraviolet gut finishes take ids 533 and 557, outside the 252..267 run
        // used by the other gut knives.
        gutPool[16] = addKnife(533, "knife_gut_tiger", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.TIGER, 134.37f);
        gutPool[17] = addKnife(557, "knife_gut_ultraviolet", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.ULTRAVIOLET, 214.32f);
        // Falchion knives use rotation 60, the largest rotation in this file, with zero padding.
        // The Shadow case at 78 leaves this pool out of its list.
        final Knife[] falchionPool = new Knife[13];
        falchionPool[0] = addKnife(447, "knife_falchion_basic", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.BASIC, 228.9f);
        falchionPool[1] = addKnife(448, "knife_falchion_blue", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.BLUE, 241.2f);
        falchionPool[2] = addKnife(449, "knife_falchion_boreal", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.BOREAL, 181.3f);
        falchionPool[3] = addKnife(450, "knife_falchion_case", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.CASE, 422.22f);
        falchionPool[4] = addKnife(451, "knife_falchion_crimson", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.CRIMSON, 212.0f);
        falchionPool[5] = addKnife(452, "knife_falchion_fade", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.FADE, 1460.62f);
        falchionPool[6] = addKnife(453, "knife_falchion_forest", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.FOREST, 114.56f);
        falchionPool[7] = addKnife(454, "knife_falchion_night", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.NIGHT, 180.12f);
        falchionPool[8] = addKnife(455, "knife_falchion_safari", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.SAFARI, 189.36f);
        falchionPool[9] = addKnife(456, "knife_falchion_scorched", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.SCORCHED, 112.29f);
        falchionPool[10] = addKnife(457, "knife_falchion_slaughter", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.SLAUGHTER, 256.81f);
        falchionPool[11] = addKnife(458, "knife_falchion_stained", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.STAINED, 302.3f);
        falchionPool[12] = addKnife(459, "knife_falchion_urban", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.URBAN, 117.43f);
        // Flip knives share padding and rotation with the bayonet pool: 0, 4 and 55.
        final Knife[] flipPool = new Knife[18];
        flipPool[0] = addKnife(539, "knife_flip_basic", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.BASIC, 114.22f);
        flipPool[1] = addKnife(540, "knife_flip_blue", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.BLUE, 218.5f);
        flipPool[2] = addKnife(541, "knife_flip_boreal", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.BOREAL, 224.0f);
        flipPool[3] = addKnife(542, "knife_flip_case", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.CASE, 1390.2f);
        flipPool[4] = addKnife(543, "knife_flip_crimson", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.CRIMSON, 1299.15f);
        flipPool[5] = addKnife(544, "knife_flip_fade", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.FADE, 936.18f);
        flipPool[6] = addKnife(545, "knife_flip_forest", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.FOREST, 173.13f);
        flipPool[7] = addKnife(546, "knife_flip_night", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.NIGHT, 702.2f);
        flipPool[8] = addKnife(547, "knife_flip_safari", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.SAFARI, 356.2f);
        flipPool[9] = addKnife(548, "knife_flip_scorched", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.SCORCHED, 212.0f);
        flipPool[10] = addKnife(549, "knife_flip_slaughter", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.SLAUGHTER, 217.19f);
        flipPool[11] = addKnife(550, "knife_flip_stained", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.STAINED, 141.2f);
        flipPool[12] = addKnife(551, "knife_flip_urban", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.URBAN, 152.29f);
        flipPool[13] = addKnife(552, "knife_flip_damascus", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.DAMASCUS, 395.42f);
        flipPool[14] = addKnife(553, "knife_flip_doppler", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.DOPPLER, 1885.41f);
        flipPool[15] = addKnife(554, "knife_flip_marble", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.MARBLE, 1910.0f);
        flipPool[16] = addKnife(555, "knife_flip_tiger", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.TIGER, 1125.12f);
        flipPool[17] = addKnife(556, "knife_flip_ultraviolet", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.ULTRAVIOLET, 695.0f);
        // The M9 pool is the last of the older shared pools. The Winter, eSports 2013 and eSports
        // 2014 cases, the weapon case at 486 and the Knife case at 802 all leave it out.
        final Knife[] m9Pool = new Knife[18];
        m9Pool[0] = addKnife(563, "knife_m9_basic", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.BASIC, 198.99f);
        m9Pool[1] = addKnife(564, "knife_m9_blue", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.BLUE, 201.0f);
        m9Pool[2] = addKnife(565, "knife_m9_boreal", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.BOREAL, 128.29f);
        m9Pool[3] = addKnife(566, "knife_m9_case", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.CASE, 415.12f);
        m9Pool[4] = addKnife(567, "knife_m9_crimson", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.CRIMSON, 1450.77f);
        m9Pool[5] = addKnife(568, "knife_m9_fade", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.FADE, 1025.8f);
        m9Pool[6] = addKnife(569, "knife_m9_forest", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.FOREST, 193.42f);
        m9Pool[7] = addKnife(570, "knife_m9_night", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.NIGHT, 691.23f);
        m9Pool[8] = addKnife(571, "knife_m9_safari", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.SAFARI, 86.23f);
        m9Pool[9] = addKnife(572, "knife_m9_scorched", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.SCORCHED, 122.8f);
        m9Pool[10] = addKnife(573, "knife_m9_slaughter", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.SLAUGHTER, 917.39f);
        m9Pool[11] = addKnife(574, "knife_m9_stained", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.STAINED, 111.82f);
        m9Pool[12] = addKnife(575, "knife_m9_urban", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.URBAN, 99.23f);
        m9Pool[13] = addKnife(576, "knife_m9_damascus", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.DAMASCUS, 295.49f);
        m9Pool[14] = addKnife(577, "knife_m9_doppler", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.DOPPLER, 781.17f);
        m9Pool[15] = addKnife(578, "knife_m9_marble", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.MARBLE, 995.55f);
        m9Pool[16] = addKnife(579, "knife_m9_tiger", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.TIGER, 1215.2f);
        m9Pool[17] = addKnife(580, "knife_m9_ultraviolet", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.ULTRAVIOLET, 382.28f);
        // Display name for the case at id 78. wrapTitle is applied to it inside addCase, not here.
        final String shadowName = "Shadow " + caseNoun;
        // Case weapon arrays list skins from RED down to BLUE rarity, in the same order as their
        // ids. The array length must equal the number of assignments that follow.
        final Weapon[] shadowWeapons = new Weapon[15];
        // addSkin takes the id, the atlas key, the weapon type's display name, the skin name, the
        // rarity and the price. It stores the skin at its id before the skin is placed into this
        // array.
        shadowWeapons[0] = addSkin(80, "usps_shadow", Weapon.WeaponType.USPS.getDisplayName(), "Kill Confirmed", InventoryItem.Rarity.RED, 87.08f);
        shadowWeapons[1] = addSkin(81, "m4a1s_shadow", Weapon.WeaponType.M4A1S.getDisplayName(), "Golden Coil", InventoryItem.Rarity.RED, 92.0f);
        shadowWeapons[2] = addSkin(82, "ak47_shadow", Weapon.WeaponType.AK47.getDisplayName(), "Frontside Misty", InventoryItem.Rarity.PINK, 35.95f);
        shadowWeapons[3] = addSkin(83, "g3sg1_shadow", Weapon.WeaponType.G3SG1.getDisplayName(), "Flux", InventoryItem.Rarity.PINK, 12.98f);
        shadowWeapons[4] = addSkin(84, "ssg08_shadow", Weapon.WeaponType.SSG08.getDisplayName(), "Big Iron", InventoryItem.Rarity.PINK, 5.98f);
        shadowWeapons[5] = addSkin(85, "galil_shadow", Weapon.WeaponType.GALIL.getDisplayName(), "Stone Cold", InventoryItem.Rarity.PURPLE, 7.04f);
        shadowWeapons[6] = addSkin(86, "m249_shadow", Weapon.WeaponType.M249.getDisplayName(), "Nebula Crusader", InventoryItem.Rarity.PURPLE, 4.5f);
        shadowWeapons[7] = addSkin(87, "mp7_shadow", Weapon.WeaponType.MP7.getDisplayName(), "Special Delivery", InventoryItem.Rarity.PURPLE, 3.52f);
        shadowWeapons[8] = addSkin(88, "p250_shadow", Weapon.WeaponType.P250.getDisplayName(), "Wingshot", InventoryItem.Rarity.PURPLE, 3.0f);
        shadowWeapons[9] = addSkin(89, "dual_shadow", Weapon.WeaponType.DUAL.getDisplayName(), "Dualing Dragons", InventoryItem.Rarity.BLUE, 0.69f);
        shadowWeapons[10] = addSkin(90, "famas_shadow", Weapon.WeaponType.FAMAS.getDisplayName(), "Survivor Z", InventoryItem.Rarity.BLUE, 1.38f);
        shadowWeapons[11] = addSkin(91, "glock_shadow", Weapon.WeaponType.GLOCK.getDisplayName(), "Wraiths", InventoryItem.Rarity.BLUE, 0.72f);
        shadowWeapons[12] = addSkin(92, "mac10_shadow", Weapon.WeaponType.MAC10.getDisplayName(), "Rangeen", InventoryItem.Rarity.BLUE, 0.57f);
        shadowWeapons[13] = addSkin(93, "mag7_shadow", Weapon.WeaponType.MAG7.getDisplayName(), "Cobalt Core", InventoryItem.Rarity.BLUE, 0.76f);
        shadowWeapons[14] = addSkin(94, "scar_shadow", Weapon.WeaponType.SCAR.getDisplayName(), "Green Marine", InventoryItem.Rarity.BLUE, 1.4f);
        // Creates the first case from its skin array and eight knife pools given as varargs. Each
        // pool becomes one element of the pool parameter. This list has no falchionPool.
        addCase(78, "case_shadow", shadowName, 2.24f, shadowWeapons, shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, flipPool, m9Pool);
        final String revolverName = "Revolver " + caseNoun;
        final Weapon[] revolverWeapons = new Weapon[17];
        revolverWeapons[0] = addSkin(97, "revolver_revolver", Weapon.WeaponType.REVOLVER.getDisplayName(), "Fade", InventoryItem.Rarity.RED, 44.91f);
        revolverWeapons[1] = addSkin(98, "m4a4_revolver", Weapon.WeaponType.M4A4.getDisplayName(), "Royal Paladin", InventoryItem.Rarity.RED, 99.0f);
        revolverWeapons[2] = addSkin(99, "ak47_revolver", Weapon.WeaponType.AK47.getDisplayName(), "Point Disarray", InventoryItem.Rarity.PINK, 38.12f);
        revolverWeapons[3] = addSkin(100, "p90_revolver", Weapon.WeaponType.P90.getDisplayName(), "Shapewood", InventoryItem.Rarity.PINK, 6.49f);
        revolverWeapons[4] = addSkin(101, "g3sg1_revolver", Weapon.WeaponType.G3SG1.getDisplayName(), "The Executioner", InventoryItem.Rarity.PINK, 15.87f);
        revolverWeapons[5] = addSkin(102, "bizon_revolver", Weapon.WeaponType.BIZON.getDisplayName(), "Fuel Rod", InventoryItem.Rarity.PURPLE, 3.58f);
        revolverWeapons[6] = addSkin(103, "negev_revolver", Weapon.WeaponType.NEGEV.getDisplayName(), "Power Loader", InventoryItem.Rarity.PURPLE, 2.12f);
        revolverWeapons[7] = addSkin(104, "fiveseven_revolver", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Retrobution", InventoryItem.Rarity.PURPLE, 4.64f);
        revolverWeapons[8] = addSkin(105, "sg553_revolver", Weapon.WeaponType.SG553.getDisplayName(), "Tiger Moth", InventoryItem.Rarity.PURPLE, 4.0f);
        revolverWeapons[9] = addSkin(106, "tec9_revolver", Weapon.WeaponType.TEC9.getDisplayName(), "Avalanche", InventoryItem.Rarity.PURPLE, 8.45f);
        revolverWeapons[10] = addSkin(107, "xm1014_revolver", Weapon.WeaponType.XM1014.getDisplayName(), "Teclu Burner", InventoryItem.Rarity.PURPLE, 2.09f);
        revolverWeapons[11] = addSkin(108, "aug_revolver", Weapon.WeaponType.AUG.getDisplayName(), "Ricochet", InventoryItem.Rarity.BLUE, 0.82f);
        revolverWeapons[12] = addSkin(109, "deagle_revolver", Weapon.WeaponType.DEAGLE.getDisplayName(), "Corinthian", InventoryItem.Rarity.BLUE, 0.69f);
        revolverWeapons[13] = addSkin(110, "p2000_revolver", Weapon.WeaponType.P2000.getDisplayName(), "Imperial", InventoryItem.Rarity.BLUE, 0.56f);
        revolverWeapons[14] = addSkin(111, "sawedoff_revolver", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Yorick", InventoryItem.Rarity.BLUE, 1.39f);
        revolverWeapons[15] = addSkin(112, "scar_revolver", Weapon.WeaponType.SCAR.getDisplayName(), "Outbreak", InventoryItem.Rarity.BLUE, 0.36f);
        // A second Revolver skin in the same case uses the atlas key revolver2_revolver and id
        // 113. Two skins of one weapon type need distinct ids, because items is indexed by id, not
        // by name.
        revolverWeapons[16] = addSkin(113, "revolver2_revolver", Weapon.WeaponType.REVOLVER.getDisplayName(), "Crimson Web", InventoryItem.Rarity.BLUE, 2.0f);
        // The revolver case and the cases after it up to Vanguard, except Huntsman, receive nine
        // pools in this order: shadow, bowie, bayonet, butterfly, karambit, gut, falchion, flip
        // and M9.
        addCase(95, "case_revolver", revolverName, 2.32f, revolverWeapons, shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool, m9Pool);
        final String wildfireName = "Operation Wildfire " + caseNoun;
        final Weapon[] wildfireWeapons = new Weapon[16];
        wildfireWeapons[0] = addSkin(116, "ak47_wildfire", Weapon.WeaponType.AK47.getDisplayName(), "Fuel Injector", InventoryItem.Rarity.RED, 181.4f);
        wildfireWeapons[1] = addSkin(117, "m4a4_wildfire", Weapon.WeaponType.M4A4.getDisplayName(), "The Battlestar", InventoryItem.Rarity.RED, 67.42f);
        wildfireWeapons[2] = addSkin(118, "awp_wildfire", Weapon.WeaponType.AWP.getDisplayName(), "Elite Build", InventoryItem.Rarity.PINK, 30.99f);
        wildfireWeapons[3] = addSkin(119, "deagle_wildfire", Weapon.WeaponType.DEAGLE.getDisplayName(), "Kumicho Dragon", InventoryItem.Rarity.PINK, 25.0f);
        wildfireWeapons[4] = addSkin(120, "nova_wildfire", Weapon.WeaponType.NOVA.getDisplayName(), "Hyper Beast", InventoryItem.Rarity.PINK, 15.44f);
        wildfireWeapons[5] = addSkin(121, "famas_wildfire", Weapon.WeaponType.FAMAS.getDisplayName(), "Valence", InventoryItem.Rarity.PURPLE, 12.65f);
        wildfireWeapons[6] = addSkin(122, "fiveseven_wildfire", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Triumvirate", InventoryItem.Rarity.PURPLE, 3.6f);
        wildfireWeapons[7] = addSkin(123, "glock_wildfire", Weapon.WeaponType.GLOCK.getDisplayName(), "Royal Legion", InventoryItem.Rarity.PURPLE, 2.15f);
        wildfireWeapons[8] = addSkin(124, "mag7_wildfire", Weapon.WeaponType.MAG7.getDisplayName(), "Praetorian", InventoryItem.Rarity.PURPLE, 1.53f);
        wildfireWeapons[9] = addSkin(125, "mp7_wildfire", Weapon.WeaponType.MP7.getDisplayName(), "Impire", InventoryItem.Rarity.PURPLE, 3.28f);
        wildfireWeapons[10] = addSkin(126, "bizon_wildfire", Weapon.WeaponType.BIZON.getDisplayName(), "Photic Zone", InventoryItem.Rarity.BLUE, 1.2f);
        wildfireWeapons[11] = addSkin(127, "dual_wildfire", Weapon.WeaponType.DUAL.getDisplayName(), "Cartel", InventoryItem.Rarity.BLUE, 0.21f);
        wildfireWeapons[12] = addSkin(128, "mac10_wildfire", Weapon.WeaponType.MAC10.getDisplayName(), "Lapis Gator", InventoryItem.Rarity.BLUE, 0.87f);
        wildfireWeapons[13] = addSkin(129, "ssg08_wildfire", Weapon.WeaponType.SSG08.getDisplayName(), "Necropos", InventoryItem.Rarity.BLUE, 1.16f);
        wildfireWeapons[14] = addSkin(130, "tec9_wildfire", Weapon.WeaponType.TEC9.getDisplayName(), "Jambiya", InventoryItem.Rarity.BLUE, 0.96f);
        wildfireWeapons[15] = addSkin(131, "usps_wildfire", Weapon.WeaponType.USPS.getDisplayName(), "Lead Conduit", InventoryItem.Rarity.BLUE, 0.26f);
        // This case takes the same nine pools as the revolver case, so both cases refer to the
        // very same Knife objects.
        addCase(114, "case_wildfire", wildfireName, 2.8f, wildfireWeapons, shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool, m9Pool);
        final String chromaName = "Chroma " + caseNoun;
        final Weapon[] chromaWeapons = new Weapon[14];
        chromaWeapons[0] = addSkin(134, "galil_chroma", Weapon.WeaponType.GALIL.getDisplayName(), "Chatterbox", InventoryItem.Rarity.RED, 78.18f);
        chromaWeapons[1] = addSkin(135, "awp_chroma", Weapon.WeaponType.AWP.getDisplayName(), "Man-o'-war", InventoryItem.Rarity.RED, 115.06f);
        chromaWeapons[2] = addSkin(136, "p250_chroma", Weapon.WeaponType.P250.getDisplayName(), "Muertos", InventoryItem.Rarity.PINK, 8.29f);
        chromaWeapons[3] = addSkin(137, "m4a4_chroma", Weapon.WeaponType.M4A4.getDisplayName(), "Dragon King", InventoryItem.Rarity.PINK, 7.0f);
        chromaWeapons[4] = addSkin(138, "ak47_chroma", Weapon.WeaponType.AK47.getDisplayName(), "Cartel", InventoryItem.Rarity.PINK, 10.87f);
        chromaWeapons[5] = addSkin(139, "mac10_chroma", Weapon.WeaponType.MAC10.getDisplayName(), "Malachite", InventoryItem.Rarity.PURPLE, 4.69f);
        chromaWeapons[6] = addSkin(140, "sawedoff_chroma", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Serenity", InventoryItem.Rarity.PURPLE, 4.41f);
        chromaWeapons[7] = addSkin(141, "dual_chroma", Weapon.WeaponType.DUAL.getDisplayName(), "Urban Shock", InventoryItem.Rarity.PURPLE, 2.53f);
        chromaWeapons[8] = addSkin(142, "deagle_chroma", Weapon.WeaponType.DEAGLE.getDisplayName(), "Naga", InventoryItem.Rarity.PURPLE, 1.41f);
        chromaWeapons[9] = addSkin(143, "glock_chroma", Weapon.WeaponType.GLOCK.getDisplayName(), "Catacombs", InventoryItem.Rarity.BLUE, 0.92f);
        chromaWeapons[10] = addSkin(144, "m249_chroma", Weapon.WeaponType.M249.getDisplayName(), "System Lock", InventoryItem.Rarity.BLUE, 1.2f);
        chromaWeapons[11] = addSkin(145, "xm1014_chroma", Weapon.WeaponType.XM1014.getDisplayName(), "Quicksilver", InventoryItem.Rarity.BLUE, 1.09f);
        chromaWeapons[12] = addSkin(146, "mp9_chroma", Weapon.WeaponType.MP9.getDisplayName(), "Deadly Poison", InventoryItem.Rarity.BLUE, 0.43f);
        chromaWeapons[13] = addSkin(147, "scar_chroma", Weapon.WeaponType.SCAR.getDisplayName(), "Grotto", InventoryItem.Rarity.BLUE, 0.39f);
        // The case's own price is the fourth argument, 12.37 here. It is separate from the prices
        // of the skins inside.
        addCase(132, "case_chroma", chromaName, 12.37f, chromaWeapons, shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool, m9Pool);
        final String chroma2Name = "Chroma2 " + caseNoun;
        final Weapon[] chroma2Weapons = new Weapon[15];
        chroma2Weapons[0] = addSkin(150, "mac10_chroma2", Weapon.WeaponType.MAC10.getDisplayName(), "Neon Rider", InventoryItem.Rarity.RED, 105.38f);
        chroma2Weapons[1] = addSkin(151, "m4a1s_chroma2", Weapon.WeaponType.M4A1S.getDisplayName(), "Hyper Beast", InventoryItem.Rarity.RED, 85.5f);
        chroma2Weapons[2] = addSkin(152, "famas_chroma2", Weapon.WeaponType.FAMAS.getDisplayName(), "Djinn", InventoryItem.Rarity.PINK, 12.48f);
        chroma2Weapons[3] = addSkin(153, "galil_chroma2", Weapon.WeaponType.GALIL.getDisplayName(), "Eco", InventoryItem.Rarity.PINK, 18.66f);
        chroma2Weapons[4] = addSkin(154, "fiveseven_chroma2", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Monkey Business", InventoryItem.Rarity.PINK, 5.6f);
        chroma2Weapons[5] = addSkin(155, "ump45_chroma2", Weapon.WeaponType.UMP45.getDisplayName(), "Grand Prix", InventoryItem.Rarity.PURPLE, 7.24f);
        chroma2Weapons[6] = addSkin(156, "cz75_chroma2", Weapon.WeaponType.CZ75.getDisplayName(), "Pole Position", InventoryItem.Rarity.PURPLE, 3.41f);
        chroma2Weapons[7] = addSkin(157, "mag7_chroma2", Weapon.WeaponType.MAG7.getDisplayName(), "Heat", InventoryItem.Rarity.PURPLE, 2.74f);
        chroma2Weapons[8] = addSkin(158, "awp_chroma2", Weapon.WeaponType.AWP.getDisplayName(), "Worm God", InventoryItem.Rarity.PURPLE, 1.19f);
        chroma2Weapons[9] = addSkin(159, "sawedoff_chroma2", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Origami", InventoryItem.Rarity.BLUE, 1.09f);
        chroma2Weapons[10] = addSkin(160, "negev_chroma2", Weapon.WeaponType.NEGEV.getDisplayName(), "Man-o'-war", InventoryItem.Rarity.BLUE, 0.48f);
        chroma2Weapons[11] = addSkin(161, "p250_chroma2", Weapon.WeaponType.P250.getDisplayName(), "Valence", InventoryItem.Rarity.BLUE, 1.92f);
        chroma2Weapons[12] = addSkin(162, "deagle_chroma2", Weapon.WeaponType.DEAGLE.getDisplayName(), "Bronze Deco", InventoryItem.Rarity.BLUE, 1.13f);
        chroma2Weapons[13] = addSkin(163, "mp7_chroma2", Weapon.WeaponType.MP7.getDisplayName(), "Armor Core", InventoryItem.Rarity.BLUE, 0.59f);
        chroma2Weapons[14] = addSkin(164, "ak47_chroma2", Weapon.WeaponType.AK47.getDisplayName(), "Elite Build", InventoryItem.Rarity.BLUE, 1.57f);
        // The 8-character prefix plus the translated noun decides whether wrapTitle breaks this
        // name. If the noun were "Case", the result "Chroma2 Case" would have 12 characters and
        // stay on one line.
        addCase(148, "case_chroma2", chroma2Name, 2.58f, chroma2Weapons, shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool, m9Pool);
        final String phoenixName = "Operation Phoenix Weapon " + caseNoun;
        final Weapon[] phoenixWeapons = new Weapon[13];
        phoenixWeapons[0] = addSkin(168, "awp_phoenix", Weapon.WeaponType.AWP.getDisplayName(), "Asiimov", InventoryItem.Rarity.RED, 198.26f);
        phoenixWeapons[1] = addSkin(169, "aug_phoenix", Weapon.WeaponType.AUG.getDisplayName(), "Chameleon", InventoryItem.Rarity.RED, 80.87f);
        phoenixWeapons[2] = addSkin(170, "ak47_phoenix", Weapon.WeaponType.AK47.getDisplayName(), "Redline", InventoryItem.Rarity.PINK, 15.53f);
        phoenixWeapons[3] = addSkin(171, "p90_phoenix", Weapon.WeaponType.P90.getDisplayName(), "Trigon", InventoryItem.Rarity.PINK, 4.4f);
        phoenixWeapons[4] = addSkin(172, "nova_phoenix", Weapon.WeaponType.NOVA.getDisplayName(), "Antique", InventoryItem.Rarity.PINK, 14.49f);
        phoenixWeapons[5] = addSkin(173, "mac10_phoenix", Weapon.WeaponType.MAC10.getDisplayName(), "Heat", InventoryItem.Rarity.PURPLE, 3.07f);
        phoenixWeapons[6] = addSkin(174, "sg553_phoenix", Weapon.WeaponType.SG553.getDisplayName(), "Pulse", InventoryItem.Rarity.PURPLE, 3.03f);
        phoenixWeapons[7] = addSkin(175, "famas_phoenix", Weapon.WeaponType.FAMAS.getDisplayName(), "Sergeant", InventoryItem.Rarity.PURPLE, 8.73f);
        phoenixWeapons[8] = addSkin(176, "usps_phoenix", Weapon.WeaponType.USPS.getDisplayName(), "Guardian", InventoryItem.Rarity.PURPLE, 2.0f);
        phoenixWeapons[9] = addSkin(177, "ump45_phoenix", Weapon.WeaponType.UMP45.getDisplayName(), "Corporal", InventoryItem.Rarity.BLUE, 1.4f);
        phoenixWeapons[10] = addSkin(178, "negev_phoenix", Weapon.WeaponType.NEGEV.getDisplayName(), "Terrain", InventoryItem.Rarity.BLUE, 0.13f);
        phoenixWeapons[11] = addSkin(179, "tec9_phoenix", Weapon.WeaponType.TEC9.getDisplayName(), "Sandstorm", InventoryItem.Rarity.BLUE, 1.26f);
        phoenixWeapons[12] = addSkin(180, "mag7_phoenix", Weapon.WeaponType.MAG7.getDisplayName(), "Heaven Guard", InventoryItem.Rarity.BLUE, 0.93f);
        // The prefix "Operation Phoenix Weapon " already has 25 characters, so wrapTitle always
        // breaks this name. With a one-word noun there are four words, so the break goes before
        // the second-to-last word, "Weapon".
        addCase(166, "case_phoenix", phoenixName, 4.29f, phoenixWeapons, shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool, m9Pool);
        final String falchionName = "Falchion " + caseNoun;
        final Weapon[] falchionWeapons = new Weapon[16];
        falchionWeapons[0] = addSkin(183, "awp_falchion", Weapon.WeaponType.AWP.getDisplayName(), "Hyper Beast", InventoryItem.Rarity.RED, 190.5f);
        // The Dust2 crate later reads this skin back by its id, 184, so changing this id or its
        // type would break that lookup.
        falchionWeapons[1] = addSkin(184, "ak47_falchion", Weapon.WeaponType.AK47.getDisplayName(), "Aquamarine Revenge", InventoryItem.Rarity.RED, 142.94f);
        falchionWeapons[2] = addSkin(185, "sg553_falchion", Weapon.WeaponType.SG553.getDisplayName(), "Cyrex", InventoryItem.Rarity.PINK, 8.24f);
        falchionWeapons[3] = addSkin(186, "mp7_falchion", Weapon.WeaponType.MP7.getDisplayName(), "Nemesis", InventoryItem.Rarity.PINK, 23.01f);
        falchionWeapons[4] = addSkin(187, "cz75_falchion", Weapon.WeaponType.CZ75.getDisplayName(), "Yellow Jacket", InventoryItem.Rarity.PINK, 8.9f);
        falchionWeapons[5] = addSkin(188, "p2000_falchion", Weapon.WeaponType.P2000.getDisplayName(), "Handgun", InventoryItem.Rarity.PURPLE, 12.02f);
        falchionWeapons[6] = addSkin(189, "negev_falchion", Weapon.WeaponType.NEGEV.getDisplayName(), "Loudmouth", InventoryItem.Rarity.PURPLE, 1.58f);
        falchionWeapons[7] = addSkin(190, "mp9_falchion", Weapon.WeaponType.MP9.getDisplayName(), "Ruby Poison Dart", InventoryItem.Rarity.PURPLE, 0.64f);
        falchionWeapons[8] = addSkin(191, "m4a4_falchion", Weapon.WeaponType.M4A4.getDisplayName(), "Evil Daimyo", InventoryItem.Rarity.PURPLE, 6.07f);
        falchionWeapons[9] = addSkin(192, "famas_falchion", Weapon.WeaponType.FAMAS.getDisplayName(), "Neural Net", InventoryItem.Rarity.PURPLE, 0.6f);
        falchionWeapons[10] = addSkin(193, "usps_falchion", Weapon.WeaponType.USPS.getDisplayName(), "Torque", InventoryItem.Rarity.BLUE, 1.1f);
        falchionWeapons[11] = addSkin(194, "ump45_falchion", Weapon.WeaponType.UMP45.getDisplayName(), "Riot", InventoryItem.Rarity.BLUE, 0.21f);
        falchionWeapons[12] = addSkin(195, "p90_falchion", Weapon.WeaponType.P90.getDisplayName(), "Elite Build", InventoryItem.Rarity.BLUE, 0.99f);
        falchionWeapons[13] = addSkin(196, "nova_falchion", Weapon.WeaponType.NOVA.getDisplayName(), "Ranger", InventoryItem.Rarity.BLUE, 1.26f);
        falchionWeapons[14] = addSkin(197, "glock_falchion", Weapon.WeaponType.GLOCK.getDisplayName(), "Bunsen Burner", InventoryItem.Rarity.BLUE, 0.47f);
        falchionWeapons[15] = addSkin(198, "galil_falchion", Weapon.WeaponType.GALIL.getDisplayName(), "Rocket Pop", InventoryItem.Rarity.BLUE, 0.72f);
        addCase(181, "case_falchion", falchionName, 3.6f, falchionWeapons, shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool, m9Pool);
        final String chroma3Name = "Chroma3 " + caseNoun;
        // Named chroma3Pool, but it holds weapon skins and is passed as the weapons argument, not
        // as a knife pool.
        final Weapon[] chroma3Pool = new Weapon[17];
        chroma3Pool[0] = addSkin(201, "bizon_chroma3", Weapon.WeaponType.BIZON.getDisplayName(), "Judgement of Anubis", InventoryItem.Rarity.RED, 80.36f);
        chroma3Pool[1] = addSkin(202, "m4a1s_chroma3", Weapon.WeaponType.M4A1S.getDisplayName(), "Chantico's Fire", InventoryItem.Rarity.RED, 208.41f);
        chroma3Pool[2] = addSkin(203, "aug_chroma3", Weapon.WeaponType.AUG.getDisplayName(), "Fleet Flock", InventoryItem.Rarity.PINK, 14.9f);
        chroma3Pool[3] = addSkin(204, "p250_chroma3", Weapon.WeaponType.P250.getDisplayName(), "Asiimov", InventoryItem.Rarity.PINK, 44.79f);
        chroma3Pool[4] = addSkin(205, "ump45_chroma3", Weapon.WeaponType.UMP45.getDisplayName(), "Primal Saber", InventoryItem.Rarity.PINK, 29.75f);
        chroma3Pool[5] = addSkin(206, "cz75_chroma3", Weapon.WeaponType.CZ75.getDisplayName(), "Red Astor", InventoryItem.Rarity.PURPLE, 3.87f);
        chroma3Pool[6] = addSkin(207, "galil_chroma3", Weapon.WeaponType.GALIL.getDisplayName(), "Firefight", InventoryItem.Rarity.PURPLE, 3.8f);
        chroma3Pool[7] = addSkin(208, "ssg08_chroma3", Weapon.WeaponType.SSG08.getDisplayName(), "Ghost Crusader", InventoryItem.Rarity.PURPLE, 8.99f);
        chroma3Pool[8] = addSkin(209, "tec9_chroma3", Weapon.WeaponType.TEC9.getDisplayName(), "Re-Entry", InventoryItem.Rarity.PURPLE, 3.62f);
        chroma3Pool[9] = addSkin(210, "xm1014_chroma3", Weapon.WeaponType.XM1014.getDisplayName(), "Black Tie", InventoryItem.Rarity.PURPLE, 3.13f);
        chroma3Pool[10] = addSkin(211, "dual_chroma3", Weapon.WeaponType.DUAL.getDisplayName(), "Ventilators", InventoryItem.Rarity.BLUE, 0.54f);
        chroma3Pool[11] = addSkin(212, "g3sg1_chroma3", Weapon.WeaponType.G3SG1.getDisplayName(), "Orange Crash", InventoryItem.Rarity.BLUE, 0.39f);
        chroma3Pool[12] = addSkin(213, "m249_chroma3", Weapon.WeaponType.M249.getDisplayName(), "Spectre", InventoryItem.Rarity.BLUE, 4.39f);
        chroma3Pool[13] = addSkin(214, "mp9_chroma3", Weapon.WeaponType.MP9.getDisplayName(), "Bioleak", InventoryItem.Rarity.BLUE, 0.49f);
        chroma3Pool[14] = addSkin(215, "p2000_chroma3", Weapon.WeaponType.P2000.getDisplayName(), "Oceanic", InventoryItem.Rarity.BLUE, 5.89f);
        chroma3Pool[15] = addSkin(216, "sawedoff_chroma3", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Fubar", InventoryItem.Rarity.BLUE, 0.31f);
        chroma3Pool[16] = addSkin(217, "sg553_chroma3", Weapon.WeaponType.SG553.getDisplayName(), "Atlas", InventoryItem.Rarity.BLUE, 0.53f);
        addCase(199, "case_chroma3", chroma3Name, 3.8f, chroma3Pool, shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool, m9Pool);
        final String breakoutName = "Breakout " + caseNoun;
        final Weapon[] breakoutWeapons = new Weapon[14];
        breakoutWeapons[0] = addSkin(220, "m4a1s_breakout", Weapon.WeaponType.M4A1S.getDisplayName(), "Cyrex", InventoryItem.Rarity.RED, 120.53f);
        breakoutWeapons[1] = addSkin(221, "p90_breakout", Weapon.WeaponType.P90.getDisplayName(), "Asiimov", InventoryItem.Rarity.RED, 85.53f);
        breakoutWeapons[2] = addSkin(222, "deagle_breakout", Weapon.WeaponType.DEAGLE.getDisplayName(), "Conspiracy", InventoryItem.Rarity.PINK, 14.59f);
        breakoutWeapons[3] = addSkin(223, "fiveseven_breakout", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Fowl Play", InventoryItem.Rarity.PINK, 10.35f);
        breakoutWeapons[4] = addSkin(224, "glock_breakout", Weapon.WeaponType.GLOCK.getDisplayName(), "Water Elemental", InventoryItem.Rarity.PINK, 11.47f);
        breakoutWeapons[5] = addSkin(225, "nova_breakout", Weapon.WeaponType.NOVA.getDisplayName(), "Koi", InventoryItem.Rarity.PURPLE, 0.51f);
        breakoutWeapons[6] = addSkin(226, "p250_breakout", Weapon.WeaponType.P250.getDisplayName(), "Supernova", InventoryItem.Rarity.PURPLE, 1.57f);
        breakoutWeapons[7] = addSkin(227, "bizon_breakout", Weapon.WeaponType.BIZON.getDisplayName(), "Osiris", InventoryItem.Rarity.PURPLE, 0.57f);
        breakoutWeapons[8] = addSkin(228, "cz75_breakout", Weapon.WeaponType.CZ75.getDisplayName(), "Tigris", InventoryItem.Rarity.PURPLE, 5.99f);
        breakoutWeapons[9] = addSkin(229, "mp7_breakout", Weapon.WeaponType.MP7.getDisplayName(), "Urban Hazard", InventoryItem.Rarity.BLUE, 0.85f);
        breakoutWeapons[10] = addSkin(230, "negev_breakout", Weapon.WeaponType.NEGEV.getDisplayName(), "Desert-Strike", InventoryItem.Rarity.BLUE, 1.14f);
        breakoutWeapons[11] = addSkin(231, "ssg08_breakout", Weapon.WeaponType.SSG08.getDisplayName(), "Abyss", InventoryItem.Rarity.BLUE, 0.97f);
        breakoutWeapons[12] = addSkin(232, "ump45_breakout", Weapon.WeaponType.UMP45.getDisplayName(), "Labyrinth", InventoryItem.Rarity.BLUE, 0.19f);
        breakoutWeapons[13] = addSkin(233, "p2000_breakout", Weapon.WeaponType.P2000.getDisplayName(), "Ivory", InventoryItem.Rarity.BLUE, 1.05f);
        addCase(218, "case_breakout", breakoutName, 2.4f, breakoutWeapons, shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool, m9Pool);
        final String huntsmanName = "Huntsman " + caseNoun;
        final Weapon[] huntsmanWeapons = new Weapon[15];
        huntsmanWeapons[0] = addSkin(236, "m4a4_huntsman", Weapon.WeaponType.M4A4.getDisplayName(), "Desert-Strike", InventoryItem.Rarity.RED, 35.41f);
        huntsmanWeapons[1] = addSkin(237, "ak47_huntsman", Weapon.WeaponType.AK47.getDisplayName(), "Vulcan", InventoryItem.Rarity.RED, 87.02f);
        huntsmanWeapons[2] = addSkin(238, "usps_huntsman", Weapon.WeaponType.USPS.getDisplayName(), "Caiman", InventoryItem.Rarity.PINK, 6.6f);
        huntsmanWeapons[3] = addSkin(239, "m4a1s_huntsman", Weapon.WeaponType.M4A1S.getDisplayName(), "Atomic Alloy", InventoryItem.Rarity.PINK, 12.54f);
        huntsmanWeapons[4] = addSkin(240, "scar_huntsman", Weapon.WeaponType.SCAR.getDisplayName(), "Cyrex", InventoryItem.Rarity.PINK, 7.01f);
        huntsmanWeapons[5] = addSkin(241, "mac10_huntsman", Weapon.WeaponType.MAC10.getDisplayName(), "Tatter", InventoryItem.Rarity.PURPLE, 3.45f);
        huntsmanWeapons[6] = addSkin(242, "aug_huntsman", Weapon.WeaponType.AUG.getDisplayName(), "Torque", InventoryItem.Rarity.PURPLE, 1.26f);
        huntsmanWeapons[7] = addSkin(243, "bizon_huntsman", Weapon.WeaponType.BIZON.getDisplayName(), "Antique", InventoryItem.Rarity.PURPLE, 1.52f);
        huntsmanWeapons[8] = addSkin(244, "xm1014_huntsman", Weapon.WeaponType.XM1014.getDisplayName(), "Heaven Guard", InventoryItem.Rarity.BLUE, 1.75f);
        huntsmanWeapons[9] = addSkin(245, "cz75_huntsman", Weapon.WeaponType.CZ75.getDisplayName(), "Twist", InventoryItem.Rarity.BLUE, 1.43f);
        huntsmanWeapons[10] = addSkin(246, "p90_huntsman", Weapon.WeaponType.P90.getDisplayName(), "Module", InventoryItem.Rarity.BLUE, 0.73f);
        huntsmanWeapons[11] = addSkin(247, "p2000_huntsman", Weapon.WeaponType.P2000.getDisplayName(), "Pulse", InventoryItem.Rarity.BLUE, 0.53f);
        huntsmanWeapons[12] = addSkin(248, "tec9_huntsman", Weapon.WeaponType.TEC9.getDisplayName(), "Isaac", InventoryItem.Rarity.BLUE, 2.72f);
        huntsmanWeapons[13] = addSkin(249, "ssg08_huntsman", Weapon.WeaponType.SSG08.getDisplayName(), "Slashed", InventoryItem.Rarity.BLUE, 0.2f);
        huntsmanWeapons[14] = addSkin(250, "galil_huntsman", Weapon.WeaponType.GALIL.getDisplayName(), "Kami", InventoryItem.Rarity.BLUE, 1.3f);
        // Passes an explicit one-element array of pools instead of varargs. For an
        // InventoryItem[]... parameter the two forms mean the same thing, so this case's pool list
        // is just huntsmanPool.
        addCase(234, "case_huntsman", huntsmanName, 2.7f, huntsmanWeapons, new InventoryItem[][] { huntsmanPool });
        final String bravoName = "Operation Bravo " + caseNoun;
        final Weapon[] bravoWeapons = new Weapon[15];
        bravoWeapons[0] = addSkin(270, "ak47_bravo", Weapon.WeaponType.AK47.getDisplayName(), "Fire Serpent", InventoryItem.Rarity.RED, 500.0f);
        bravoWeapons[1] = addSkin(271, "deagle_bravo", Weapon.WeaponType.DEAGLE.getDisplayName(), "Golden Koi", InventoryItem.Rarity.RED, 40.7f);
        bravoWeapons[2] = addSkin(272, "awp_bravo", Weapon.WeaponType.AWP.getDisplayName(), "Graphite", InventoryItem.Rarity.PINK, 22.24f);
        bravoWeapons[3] = addSkin(273, "p2000_bravo", Weapon.WeaponType.P2000.getDisplayName(), "Ocean Foam", InventoryItem.Rarity.PINK, 12.73f);
        bravoWeapons[4] = addSkin(274, "p90_bravo", Weapon.WeaponType.P90.getDisplayName(), "Emerald Dragon", InventoryItem.Rarity.PINK, 110.36f);
        bravoWeapons[5] = addSkin(275, "usps_bravo", Weapon.WeaponType.USPS.getDisplayName(), "Overgrowth", InventoryItem.Rarity.PURPLE, 7.4f);
        bravoWeapons[6] = addSkin(276, "mac10_bravo", Weapon.WeaponType.MAC10.getDisplayName(), "Graven", InventoryItem.Rarity.PURPLE, 19.12f);
        bravoWeapons[7] = addSkin(277, "m4a4_bravo", Weapon.WeaponType.M4A4.getDisplayName(), "Zirka", InventoryItem.Rarity.PURPLE, 6.95f);
        bravoWeapons[8] = addSkin(278, "m4a1s_bravo", Weapon.WeaponType.M4A1S.getDisplayName(), "Bright Water", InventoryItem.Rarity.PURPLE, 4.09f);
        bravoWeapons[9] = addSkin(279, "g3sg1_bravo", Weapon.WeaponType.G3SG1.getDisplayName(), "Demeter", InventoryItem.Rarity.BLUE, 1.38f);
        bravoWeapons[10] = addSkin(280, "galil_bravo", Weapon.WeaponType.GALIL.getDisplayName(), "Shattered", InventoryItem.Rarity.BLUE, 2.28f);
        bravoWeapons[11] = addSkin(281, "sg553_bravo", Weapon.WeaponType.SG553.getDisplayName(), "Wave Spray", InventoryItem.Rarity.BLUE, 1.57f);
        bravoWeapons[12] = addSkin(282, "ump45_bravo", Weapon.WeaponType.UMP45.getDisplayName(), "Bone Pile", InventoryItem.Rarity.BLUE, 1.32f);
        bravoWeapons[13] = addSkin(283, "dual_bravo", Weapon.WeaponType.DUAL.getDisplayName(), "Black Limba", InventoryItem.Rarity.BLUE, 0.23f);
        bravoWeapons[14] = addSkin(284, "nova_bravo", Weapon.WeaponType.NOVA.getDisplayName(), "Tempest", InventoryItem.Rarity.BLUE, 1.86f);
        addCase(268, "case_bravo", bravoName, 6.0f, bravoWeapons, shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool, m9Pool);
        final String vanguardName = "Operation Vanguard Weapon " + caseNoun;
        final Weapon[] vanguardWeapons = new Weapon[14];
        vanguardWeapons[0] = addSkin(287, "ak47_vanguard", Weapon.WeaponType.AK47.getDisplayName(), "Wasteland Rebel", InventoryItem.Rarity.RED, 131.55f);
        vanguardWeapons[1] = addSkin(288, "p2000_vanguard", Weapon.WeaponType.P2000.getDisplayName(), "Fire Elemental", InventoryItem.Rarity.RED, 40.81f);
        vanguardWeapons[2] = addSkin(289, "p250_vanguard", Weapon.WeaponType.P250.getDisplayName(), "Cartel", InventoryItem.Rarity.PINK, 16.16f);
        vanguardWeapons[3] = addSkin(290, "scar_vanguard", Weapon.WeaponType.SCAR.getDisplayName(), "Cardiac", InventoryItem.Rarity.PINK, 8.05f);
        vanguardWeapons[4] = addSkin(291, "xm1014_vanguard", Weapon.WeaponType.XM1014.getDisplayName(), "Tranquility", InventoryItem.Rarity.PINK, 6.46f);
        vanguardWeapons[5] = addSkin(292, "glock_vanguard", Weapon.WeaponType.GLOCK.getDisplayName(), "Grinder", InventoryItem.Rarity.PURPLE, 0.75f);
        vanguardWeapons[6] = addSkin(293, "m4a1s_vanguard", Weapon.WeaponType.M4A1S.getDisplayName(), "Basilisk", InventoryItem.Rarity.PURPLE, 3.05f);
        vanguardWeapons[7] = addSkin(294, "m4a4_vanguard", Weapon.WeaponType.M4A4.getDisplayName(), "Griffin", InventoryItem.Rarity.PURPLE, 3.34f);
        vanguardWeapons[8] = addSkin(295, "sawedoff_vanguard", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Highwayman", InventoryItem.Rarity.PURPLE, 0.78f);
        vanguardWeapons[9] = addSkin(296, "fiveseven_vanguard", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Urban Hazard", InventoryItem.Rarity.BLUE, 0.64f);
        vanguardWeapons[10] = addSkin(297, "g3sg1_vanguard", Weapon.WeaponType.G3SG1.getDisplayName(), "Murky", InventoryItem.Rarity.BLUE, 0.26f);
        vanguardWeapons[11] = addSkin(298, "mag7_vanguard", Weapon.WeaponType.MAG7.getDisplayName(), "Firestarter", InventoryItem.Rarity.BLUE, 1.01f);
        vanguardWeapons[12] = addSkin(299, "mp9_vanguard", Weapon.WeaponType.MP9.getDisplayName(), "Dart", InventoryItem.Rarity.BLUE, 0.74f);
        vanguardWeapons[13] = addSkin(300, "ump45_vanguard", Weapon.WeaponType.UMP45.getDisplayName(), "Delusion", InventoryItem.Rarity.BLUE, 1.75f);
        addCase(285, "case_vanguard", vanguardName, 2.85f, vanguardWeapons, shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool, m9Pool);
        // The Cobblestone crate lists its skins by rarity, while their ids run from 302 to 316 out
        // of order. The id decides the slot in items; the position in this array decides the order
        // inside the crate. It also includes LIGHT_BLUE and GREY skins, which the earlier cases do
        // not use.
        final Weapon[] cobbleWeapons = new Weapon[15];
        cobbleWeapons[0] = addSkin(316, "awp_cobble", Weapon.WeaponType.AWP.getDisplayName(), "Dragon Lore", InventoryItem.Rarity.RED, 3650.0f);
        cobbleWeapons[1] = addSkin(315, "m4a1s_cobble", Weapon.WeaponType.M4A1S.getDisplayName(), "Knight", InventoryItem.Rarity.PINK, 235.0f);
        cobbleWeapons[2] = addSkin(313, "cz75_cobble", Weapon.WeaponType.CZ75.getDisplayName(), "Chalice", InventoryItem.Rarity.PURPLE, 21.01f);
        cobbleWeapons[3] = addSkin(314, "deagle_cobble", Weapon.WeaponType.DEAGLE.getDisplayName(), "Hand Cannon", InventoryItem.Rarity.PURPLE, 29.0f);
        cobbleWeapons[4] = addSkin(311, "p2000_cobble", Weapon.WeaponType.P2000.getDisplayName(), "Chainmail", InventoryItem.Rarity.BLUE, 2.82f);
        cobbleWeapons[5] = addSkin(312, "mp9_cobble", Weapon.WeaponType.MP9.getDisplayName(), "Dark Age", InventoryItem.Rarity.BLUE, 4.79f);
        cobbleWeapons[6] = addSkin(307, "mag7_cobble", Weapon.WeaponType.MAG7.getDisplayName(), "Silver", InventoryItem.Rarity.LIGHT_BLUE, 1.36f);
        cobbleWeapons[7] = addSkin(308, "nova_cobble", Weapon.WeaponType.NOVA.getDisplayName(), "Green Apple", InventoryItem.Rarity.LIGHT_BLUE, 0.32f);
        cobbleWeapons[8] = addSkin(309, "sawedoff_cobble", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Rust Coat", InventoryItem.Rarity.LIGHT_BLUE, 0.35f);
        cobbleWeapons[9] = addSkin(310, "usps_cobble", Weapon.WeaponType.USPS.getDisplayName(), "Royal Blue", InventoryItem.Rarity.LIGHT_BLUE, 12.65f);
        cobbleWeapons[10] = addSkin(302, "p90_cobble", Weapon.WeaponType.P90.getDisplayName(), "Storm", InventoryItem.Rarity.GREY, 0.57f);
        cobbleWeapons[11] = addSkin(303, "scar_cobble", Weapon.WeaponType.SCAR.getDisplayName(), "Storm", InventoryItem.Rarity.GREY, 0.36f);
        cobbleWeapons[12] = addSkin(304, "dual_cobble", Weapon.WeaponType.DUAL.getDisplayName(), "Briar", InventoryItem.Rarity.GREY, 0.19f);
        cobbleWeapons[13] = addSkin(305, "mac10_cobble", Weapon.WeaponType.MAC10.getDisplayName(), "Indigo", InventoryItem.Rarity.GREY, 0.54f);
        cobbleWeapons[14] = addSkin(306, "ump45_cobble", Weapon.WeaponType.UMP45.getDisplayName(), "Indigo", InventoryItem.Rarity.GREY, 1.03f);
        // The third string goes to addCrate's iconCaseImage parameter and the fourth becomes the
        // name, which is passed on without wrapTitle. Both crates use the same atlas key, so they
        // share one image region.
        addCrate(301, "package_columbus", "MLG Columbus 2016", "Cobblestone Souvenir", 44.0f, cobbleWeapons);
        // Seventeen slots: sixteen new skins plus one skin that is already in the catalog.
        final Weapon[] dust2Weapons = new Weapon[17];
        // Reuses the skin stored at id 184 by the Falchion case instead of creating a new one, so
        // both containers hold the same object. This line must run after the Falchion case: before
        // it, the slot is null. If slot 184 held a non-Weapon, the cast would throw
        // ClassCastException.
        dust2Weapons[0] = (Weapon) this.items[184];
        dust2Weapons[1] = addSkin(333, "revolver_dust2", Weapon.WeaponType.REVOLVER.getDisplayName(), "Amber Fade", InventoryItem.Rarity.PINK, 35.19f);
        dust2Weapons[2] = addSkin(332, "p2000_dust2", Weapon.WeaponType.P2000.getDisplayName(), "Amber Fade", InventoryItem.Rarity.PURPLE, 12.82f);
        dust2Weapons[3] = addSkin(329, "bizon_dust2", Weapon.WeaponType.BIZON.getDisplayName(), "Brass", InventoryItem.Rarity.BLUE, 1.85f);
        dust2Weapons[4] = addSkin(330, "m4a1s_dust2", Weapon.WeaponType.M4A1S.getDisplayName(), "VariCamo", InventoryItem.Rarity.BLUE, 0.99f);
        dust2Weapons[5] = addSkin(331, "sg553_dust2", Weapon.WeaponType.SG553.getDisplayName(), "Damascus Steel", InventoryItem.Rarity.BLUE, 1.62f);
        dust2Weapons[6] = addSkin(324, "sawedoff_dust2", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Snake Camo", InventoryItem.Rarity.LIGHT_BLUE, 0.29f);
        dust2Weapons[7] = addSkin(325, "ak47_dust2", Weapon.WeaponType.AK47.getDisplayName(), "Safari Mesh", InventoryItem.Rarity.LIGHT_BLUE, 2.34f);
        dust2Weapons[8] = addSkin(326, "fiveseven_dust2", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Orange Peel", InventoryItem.Rarity.LIGHT_BLUE, 0.94f);
        dust2Weapons[9] = addSkin(327, "mac10_dust2", Weapon.WeaponType.MAC10.getDisplayName(), "Palm", InventoryItem.Rarity.LIGHT_BLUE, 0.28f);
        dust2Weapons[10] = addSkin(328, "tec9_dust2", Weapon.WeaponType.TEC9.getDisplayName(), "VariCamo", InventoryItem.Rarity.LIGHT_BLUE, 0.09f);
        dust2Weapons[11] = addSkin(318, "g3sg1_dust2", Weapon.WeaponType.G3SG1.getDisplayName(), "Desert Storm", InventoryItem.Rarity.GREY, 0.15f);
        dust2Weapons[12] = addSkin(319, "p250_dust2", Weapon.WeaponType.P250.getDisplayName(), "Sand Dune", InventoryItem.Rarity.GREY, 0.35f);
        dust2Weapons[13] = addSkin(320, "scar_dust2", Weapon.WeaponType.SCAR.getDisplayName(), "Sand Mesh", InventoryItem.Rarity.GREY, 0.16f);
        dust2Weapons[14] = addSkin(321, "p90_dust2", Weapon.WeaponType.P90.getDisplayName(), "Sand Spray", InventoryItem.Rarity.GREY, 0.15f);
        dust2Weapons[15] = addSkin(322, "mp9_dust2", Weapon.WeaponType.MP9.getDisplayName(), "Sand Dashed", InventoryItem.Rarity.GREY, 0.12f);
        dust2Weapons[16] = addSkin(323, "nova_dust2", Weapon.WeaponType.NOVA.getDisplayName(), "Predator", InventoryItem.Rarity.GREY, 0.13f);
        // Same atlas key and iconCaseImage string as the Cobblestone crate. Only the name, the
        // price of 8 and the skins differ.
        addCrate(317, "package_columbus", "MLG Columbus 2016", "Dust2 Souvenir", 8.0f, dust2Weapons);
        // Thirty knives: six finishes, each for five kinds (bayonet, flip, gut, karambit, M9),
        // grouped by finish. Because addKnife takes padding and rotation on every call, each entry
        // repeats the numbers its kind uses in the base pools, for example 21, 18 and 57.6 for
        // karambits.
        final Knife[] gammaPool = new Knife[30];
        gammaPool[0] = addKnife(334, "knife_bayonet_gdoppler", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.GDOPPLER, 114.5f);
        gammaPool[1] = addKnife(335, "knife_flip_gdoppler", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.GDOPPLER, 358.0f);
        gammaPool[2] = addKnife(336, "knife_gut_gdoppler", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.GDOPPLER, 120.5f);
        gammaPool[3] = addKnife(337, "knife_karambit_gdoppler", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.GDOPPLER, 937.57f);
        gammaPool[4] = addKnife(338, "knife_m9_gdoppler", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.GDOPPLER, 185.5f);
        gammaPool[5] = addKnife(339, "knife_bayonet_freehand", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.FREEHAND, 309.04f);
        gammaPool[6] = addKnife(340, "knife_flip_freehand", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.FREEHAND, 150.27f);
        gammaPool[7] = addKnife(341, "knife_gut_freehand", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.FREEHAND, 124.2f);
        gammaPool[8] = addKnife(342, "knife_karambit_freehand", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.FREEHAND, 196.4f);
        gammaPool[9] = addKnife(343, "knife_m9_freehand", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.FREEHAND, 821.44f);
        gammaPool[10] = addKnife(344, "knife_bayonet_lore", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.LORE, 109.04f);
        gammaPool[11] = addKnife(345, "knife_flip_lore", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.LORE, 170.57f);
        gammaPool[12] = addKnife(346, "knife_gut_lore", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.LORE, 374.1f);
        gammaPool[13] = addKnife(347, "knife_karambit_lore", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.LORE, 1000.4f);
        gammaPool[14] = addKnife(348, "knife_m9_lore", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.LORE, 398.64f);
        gammaPool[15] = addKnife(349, "knife_bayonet_autotronic", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.AUTOTRONIC, 129.12f);
        gammaPool[16] = addKnife(350, "knife_flip_autotronic", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.AUTOTRONIC, 270.92f);
        gammaPool[17] = addKnife(351, "knife_gut_autotronic", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.AUTOTRONIC, 112.15f);
        gammaPool[18] = addKnife(352, "knife_karambit_autotronic", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.AUTOTRONIC, 181.59f);
        gammaPool[19] = addKnife(353, "knife_m9_autotronic", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.AUTOTRONIC, 128.42f);
        gammaPool[20] = addKnife(354, "knife_bayonet_bright", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.BRIGHT, 112.12f);
        gammaPool[21] = addKnife(355, "knife_flip_bright", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.BRIGHT, 220.2f);
        gammaPool[22] = addKnife(356, "knife_gut_bright", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.BRIGHT, 180.15f);
        gammaPool[23] = addKnife(357, "knife_karambit_bright", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.BRIGHT, 201.6f);
        gammaPool[24] = addKnife(358, "knife_m9_bright", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.BRIGHT, 121.3f);
        gammaPool[25] = addKnife(359, "knife_bayonet_laminate", 0, 4, 55.0f, Knife.SlotIds.BAYONET, Knife.Finish.LAMINATE, 351.0f);
        gammaPool[26] = addKnife(360, "knife_flip_laminate", 0, 4, 55.0f, Knife.SlotIds.FLIP, Knife.Finish.LAMINATE, 181.29f);
        gammaPool[27] = addKnife(361, "knife_gut_laminate", 0, 7, 52.0f, Knife.SlotIds.GUT, Knife.Finish.LAMINATE, 111.11f);
        gammaPool[28] = addKnife(362, "knife_karambit_laminate", 21, 18, 57.6f, Knife.SlotIds.KARAMBIT, Knife.Finish.LAMINATE, 168.21f);
        gammaPool[29] = addKnife(363, "knife_m9_laminate", 0, 7, 55.0f, Knife.SlotIds.M9, Knife.Finish.LAMINATE, 141.29f);
        // The display name uses the translated noun. The case built below, and the Gamma2 case at
        // 514, each pass only gammaPool.
        final String gammaName = "Gamma Weapon " + caseNoun;
        final Weapon[] gammaWeapons = new Weapon[17];
        gammaWeapons[0] = addSkin(366, "glock_gamma", Weapon.WeaponType.GLOCK.getDisplayName(), "Wasteland Rebel", InventoryItem.Rarity.RED, 102.26f);
        gammaWeapons[1] = addSkin(367, "m4a1s_gamma", Weapon.WeaponType.M4A1S.getDisplayName(), "Mecha Industries", InventoryItem.Rarity.RED, 120.6f);
        gammaWeapons[2] = addSkin(368, "m4a4_gamma", Weapon.WeaponType.M4A4.getDisplayName(), "Desolate Space", InventoryItem.Rarity.PINK, 78.15f);
        gammaWeapons[3] = addSkin(369, "scar_gamma", Weapon.WeaponType.SCAR.getDisplayName(), "Bloodsport", InventoryItem.Rarity.PINK, 14.88f);
        gammaWeapons[4] = addSkin(370, "p2000_gamma", Weapon.WeaponType.P2000.getDisplayName(), "Imperial Dragon", InventoryItem.Rarity.PINK, 16.26f);
        gammaWeapons[5] = addSkin(371, "awp_gamma", Weapon.WeaponType.AWP.getDisplayName(), "Phobos", InventoryItem.Rarity.PURPLE, 15.47f);
        gammaWeapons[6] = addSkin(372, "aug_gamma", Weapon.WeaponType.AUG.getDisplayName(), "Aristocrat", InventoryItem.Rarity.PURPLE, 7.2f);
        gammaWeapons[7] = addSkin(373, "p90_gamma", Weapon.WeaponType.P90.getDisplayName(), "Chopper", InventoryItem.Rarity.PURPLE, 6.0f);
        gammaWeapons[8] = addSkin(374, "sawedoff_gamma", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Limelight", InventoryItem.Rarity.PURPLE, 4.92f);
        gammaWeapons[9] = addSkin(375, "revolver_gamma", Weapon.WeaponType.REVOLVER.getDisplayName(), "Reboot", InventoryItem.Rarity.PURPLE, 5.33f);
        gammaWeapons[10] = addSkin(376, "fiveseven_gamma", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Violent Daimyo", InventoryItem.Rarity.BLUE, 1.53f);
        gammaWeapons[11] = addSkin(377, "mac10_gamma", Weapon.WeaponType.MAC10.getDisplayName(), "Carnivore", InventoryItem.Rarity.BLUE, 1.3f);
        gammaWeapons[12] = addSkin(378, "nova_gamma", Weapon.WeaponType.NOVA.getDisplayName(), "Exo", InventoryItem.Rarity.BLUE, 5.45f);
        gammaWeapons[13] = addSkin(379, "p250_gamma", Weapon.WeaponType.P250.getDisplayName(), "Iron Clad", InventoryItem.Rarity.BLUE, 2.25f);
        gammaWeapons[14] = addSkin(380, "bizon_gamma", Weapon.WeaponType.BIZON.getDisplayName(), "Harvester", InventoryItem.Rarity.BLUE, 0.46f);
        gammaWeapons[15] = addSkin(381, "tec9_gamma", Weapon.WeaponType.TEC9.getDisplayName(), "Ice Cap", InventoryItem.Rarity.BLUE, 2.16f);
        gammaWeapons[16] = addSkin(382, "sg553_gamma", Weapon.WeaponType.SG553.getDisplayName(), "Aerial", InventoryItem.Rarity.BLUE, 1.78f);
        // The only pool here is gammaPool, so the six finishes in it appear in no older case's
        // pool list.
        addCase(364, "case_gamma", gammaName, 4.37f, gammaWeapons, new InventoryItem[][] { gammaPool });
        // The stickers are varargs, so each addSticker call runs, and stores its sticker at ids
        // 385..399, before the capsule itself is built and stored at 383.
        addCapsule(383, "capsule_capsule2", stickerNoun + " " + capsuleNoun + " 2", 3.4f,
                addSticker(385, "crown_capsule2", "Crown (Foil)", InventoryItem.Rarity.PINK, 27.71f),
                addSticker(386, "stupidbanana_capsule2", "Stupid Banana (Foil)", InventoryItem.Rarity.PINK, 4.02f),
                addSticker(387, "bish_capsule2", "Bish", InventoryItem.Rarity.PURPLE, 2.64f),
                addSticker(388, "bash_capsule2", "Bash", InventoryItem.Rarity.PURPLE, 2.48f),
                addSticker(389, "bosh_capsule2", "Bosh ", InventoryItem.Rarity.PURPLE, 2.41f),
                addSticker(390, "letsrolloll_capsule2", "Let's Roll-oll (Holo)", InventoryItem.Rarity.PURPLE, 1.26f),
                addSticker(391, "welcometotheclutch_capsule2", "Welcome to the Clutch", InventoryItem.Rarity.BLUE, 2.25f),
                addSticker(392, "niceshot_capsule2", "Nice Shot", InventoryItem.Rarity.BLUE, 1.72f),
                addSticker(393, "banana_capsule2", "Banana", InventoryItem.Rarity.BLUE, 11.15f),
                addSticker(394, "bombcode_capsule2", "Bomb Code", InventoryItem.Rarity.BLUE, 0.98f),
                addSticker(395, "goodgame_capsule2", "Good Game", InventoryItem.Rarity.BLUE, 0.86f),
                addSticker(396, "metal_capsule2", "Metal", InventoryItem.Rarity.BLUE, 1.83f),
                addSticker(397, "goodluck_capsule2", "Good Luck", InventoryItem.Rarity.BLUE, 1.75f),
                addSticker(398, "havefun_capsule2", "Have Fun", InventoryItem.Rarity.BLUE, 0.62f),
                addSticker(399, "letsrolloll2_capsule2", "Let's Roll-oll", InventoryItem.Rarity.BLUE, 0.59f));
        // This capsule and the fourth community capsule at 434 use the same atlas key,
        // "capsule_comcapsule", so they show the same image region.
        addCapsule(400, "capsule_comcapsule", "Community " + stickerNoun + " " + capsuleNoun + " 1", 2.95f,
                addSticker(402, "headhunter_comcapsule", "Headhunter (Foil)", InventoryItem.Rarity.PINK, 103.07f),
                addSticker(403, "swag_comcapsule", "Swag (Foil)", InventoryItem.Rarity.PINK, 27.86f),
                addSticker(404, "flammable_comcapsule", "Flammable (Foil)", InventoryItem.Rarity.PINK, 33.43f),
                addSticker(405, "newsheriff_comcapsule", "New Sheriff (Foil)", InventoryItem.Rarity.PINK, 23.28f),
                addSticker(406, "rekt_comcapsule", "Rekt (Holo)", InventoryItem.Rarity.PURPLE, 51.7f),
                addSticker(407, "teamwork_comcapsule", "Teamwork (Holo)", InventoryItem.Rarity.PURPLE, 3.7f),
                addSticker(408, "bombdoge_comcapsule", "Bomb Doge", InventoryItem.Rarity.BLUE, 3.87f),
                addSticker(409, "sneakybeakylike_comcapsule", "Sneaky Beaky Like", InventoryItem.Rarity.BLUE, 2.6f),
                addSticker(410, "risingskull_comcapsule", "Rising Skull", InventoryItem.Rarity.BLUE, 1.86f),
                addSticker(411, "myotherawp_comcapsule", "My Other Awp", InventoryItem.Rarity.BLUE, 22.77f),
                addSticker(412, "deathcomes_comcapsule", "Death Comes", InventoryItem.Rarity.BLUE, 1.63f),
                addSticker(413, "shavemaster_comcapsule", "Shave Master", InventoryItem.Rarity.BLUE, 1.45f),
                addSticker(414, "backstab_comcapsule", "Backstab", InventoryItem.Rarity.BLUE, 1.09f),
                addSticker(415, "llamacannon_comcapsule", "Llama Cannon", InventoryItem.Rarity.BLUE, 1.0f),
                addSticker(416, "tobornottob_comcapsule", "To B or not to B", InventoryItem.Rarity.BLUE, 0.93f),
                addSticker(417, "burnthemall_comcapsule", "Burn Them All", InventoryItem.Rarity.BLUE, 0.87f),
                addSticker(418, "pocketbbq_comcapsule", "Pocket BBQ", InventoryItem.Rarity.BLUE, 0.75f));
        // The plain capsule name is the translated sticker noun, a space and the capsule noun,
        // with no number. Its stickers start at 420, directly after the capsule's own id.
        addCapsule(419, "capsule_capsule", stickerNoun + " " + capsuleNoun, 1.4f,
                addSticker(420, "lucky13_capsule", "Lucky 13 (Foil)", InventoryItem.Rarity.PINK, 6.24f),
                addSticker(421, "luckskill_capsule", "Luck Skill (Foil)", InventoryItem.Rarity.PINK, 34.57f),
                addSticker(422, "fearsome_capsule", "Fearsome (Holo)", InventoryItem.Rarity.PURPLE, 2.43f),
                addSticker(423, "aceshigh_capsule", "Aces High (Holo)", InventoryItem.Rarity.PURPLE, 2.28f),
                addSticker(424, "vigilance_capsule", "Vigilance (Holo)", InventoryItem.Rarity.PURPLE, 8.93f),
                addSticker(425, "easypeasy_capsule", "Easy Peasy", InventoryItem.Rarity.BLUE, 1.7f),
                addSticker(426, "fearsome2_capsule", "Fearsome", InventoryItem.Rarity.BLUE, 5.27f),
                addSticker(427, "blackdog_capsule", "Black Dog", InventoryItem.Rarity.BLUE, 18.96f),
                addSticker(428, "cerberus_capsule", "Cerberus", InventoryItem.Rarity.BLUE, 1.06f),
                addSticker(429, "seekdestroy_capsule", "Seek & Destroy", InventoryItem.Rarity.BLUE, 0.94f),
                addSticker(430, "aceshigh2_capsule", "Aces High", InventoryItem.Rarity.BLUE, 1.93f),
                addSticker(431, "luckskill2_capsule", "Luck Skill", InventoryItem.Rarity.BLUE, 0.85f),
                addSticker(432, "iconquered_capsule", "I Conquered", InventoryItem.Rarity.BLUE, 2.25f),
                addSticker(433, "vigilance2_capsule", "Vigilance", InventoryItem.Rarity.BLUE, 0.69f));
        // As with the capsule at 419, the sticker ids (435..446) follow the capsule id directly,
        // with no unused slot between them.
        addCapsule(434, "capsule_comcapsule", "Community " + stickerNoun + " " + capsuleNoun + " 4", 15.0f,
                addSticker(435, "luckycat_comcapsule4", "Lucky Cat (Foil)", InventoryItem.Rarity.PINK, 42.92f),
                addSticker(436, "firestarter_comcapsule4", "Firestarter (Holo)", InventoryItem.Rarity.PINK, 46.57f),
                addSticker(437, "witchcraft_comcapsule4", "Witchcraft", InventoryItem.Rarity.PURPLE, 20.85f),
                addSticker(438, "wannafight_comcapsule4", "Wanna Fight", InventoryItem.Rarity.PURPLE, 67.38f),
                addSticker(439, "robo_comcapsule4", "Robo", InventoryItem.Rarity.PURPLE, 22.78f),
                addSticker(440, "headlesschicken_comcapsule4", "Headless Chicken", InventoryItem.Rarity.BLUE, 12.1f),
                addSticker(441, "flickshot_comcapsule4", "Flickshot", InventoryItem.Rarity.BLUE, 25.62f),
                addSticker(442, "hostagerescue_comcapsule4", "Hostage Rescue", InventoryItem.Rarity.BLUE, 6.83f),
                addSticker(443, "justtrolling_comcapsule4", "Just Trolling", InventoryItem.Rarity.BLUE, 14.94f),
                addSticker(444, "ecorush_comcapsule4", "Eco Rush", InventoryItem.Rarity.BLUE, 24.34f),
                addSticker(445, "headshotguarantee_comcapsule4", "Headshot Guarantee", InventoryItem.Rarity.BLUE, 1.17f),
                addSticker(446, "hamsterhawk_comcapsule4", "Hamster Hawk", InventoryItem.Rarity.BLUE, 1.03f));
        // The skins are created inside the array initializer in argument order, so ids 462..474
        // are stored before the case at 460 is. The pool list ends at flipPool and leaves out
        // m9Pool.
        addCase(460, "case_winter", "Winter Offensive Weapon " + caseNoun, 2.4f, new Weapon[] {
                addSkin(462, "m4a4_winter", Weapon.WeaponType.M4A4.getDisplayName(), "Asiimov", InventoryItem.Rarity.RED, 78.11f),
                addSkin(463, "sawedoff_winter", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "The Kraken", InventoryItem.Rarity.RED, 42.12f),
                addSkin(464, "m4a1s_winter", Weapon.WeaponType.M4A1S.getDisplayName(), "Guardian", InventoryItem.Rarity.PINK, 10.2f),
                addSkin(465, "p250_winter", Weapon.WeaponType.P250.getDisplayName(), "Mehndi", InventoryItem.Rarity.PINK, 7.41f),
                addSkin(466, "awp_winter", Weapon.WeaponType.AWP.getDisplayName(), "Redline", InventoryItem.Rarity.PINK, 12.45f),
                addSkin(467, "famas_winter", Weapon.WeaponType.FAMAS.getDisplayName(), "Pulse", InventoryItem.Rarity.PURPLE, 2.42f),
                addSkin(468, "dual_winter", Weapon.WeaponType.DUAL.getDisplayName(), "Marina", InventoryItem.Rarity.PURPLE, 3.6f),
                addSkin(469, "mp9_winter", Weapon.WeaponType.MP9.getDisplayName(), "Rose Iron", InventoryItem.Rarity.PURPLE, 1.5f),
                addSkin(470, "nova_winter", Weapon.WeaponType.NOVA.getDisplayName(), "Rising Skull", InventoryItem.Rarity.PURPLE, 1.38f),
                addSkin(471, "galil_winter", Weapon.WeaponType.GALIL.getDisplayName(), "Sandstorm", InventoryItem.Rarity.BLUE, 0.78f),
                addSkin(472, "fiveseven_winter", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Kami", InventoryItem.Rarity.BLUE, 0.39f),
                addSkin(473, "m249_winter", Weapon.WeaponType.M249.getDisplayName(), "Magma", InventoryItem.Rarity.BLUE, 0.39f),
                addSkin(474, "bizon_winter", Weapon.WeaponType.BIZON.getDisplayName(), "Cobalt Halftone", InventoryItem.Rarity.BLUE, 0.75f) },
                shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool);
        // Only nine skins. The array length comes from the initializer, so no size has to be kept
        // in step by hand.
        addCase(475, "case_esports2013", "eSports 2013 " + caseNoun, 22.2f, new Weapon[] {
                addSkin(477, "p90_esports2013", Weapon.WeaponType.P90.getDisplayName(), "Death by Kitty", InventoryItem.Rarity.RED, 42.21f),
                addSkin(478, "awp_esports2013", Weapon.WeaponType.AWP.getDisplayName(), "BOOM", InventoryItem.Rarity.PINK, 222.24f),
                addSkin(479, "ak47_esports2013", Weapon.WeaponType.AK47.getDisplayName(), "Red Laminate", InventoryItem.Rarity.PINK, 152.61f),
                addSkin(480, "galil_esports2013", Weapon.WeaponType.GALIL.getDisplayName(), "Orange DDPAT", InventoryItem.Rarity.PURPLE, 18.54f),
                addSkin(481, "p250_esports2013", Weapon.WeaponType.P250.getDisplayName(), "Splash", InventoryItem.Rarity.PURPLE, 13.17f),
                addSkin(482, "sawedoff_esports2013", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Orange DDPAT", InventoryItem.Rarity.PURPLE, 14.95f),
                addSkin(483, "mag7_esports2013", Weapon.WeaponType.MAG7.getDisplayName(), "Memento", InventoryItem.Rarity.BLUE, 1.29f),
                addSkin(484, "famas_esports2013", Weapon.WeaponType.FAMAS.getDisplayName(), "Doomkitty", InventoryItem.Rarity.BLUE, 0.69f),
                addSkin(485, "m4a4_esports2013", Weapon.WeaponType.M4A4.getDisplayName(), "Faded Zebra", InventoryItem.Rarity.BLUE, 5.94f) },
                shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool);
        // Same eight pools as the Winter case, with no m9Pool.
        addCase(486, "case_weapon1", "CS:GO Weapon " + caseNoun, 3.2f, new Weapon[] {
                addSkin(487, "awp_weapon1", Weapon.WeaponType.AWP.getDisplayName(), "Lightning Strike", InventoryItem.Rarity.RED, 92.7f),
                addSkin(488, "ak47_weapon1", Weapon.WeaponType.AK47.getDisplayName(), "Case Hardened", InventoryItem.Rarity.PINK, 100.5f),
                addSkin(489, "deagle_weapon1", Weapon.WeaponType.DEAGLE.getDisplayName(), "Hypnotic", InventoryItem.Rarity.PINK, 11.31f),
                addSkin(490, "glock_weapon1", Weapon.WeaponType.GLOCK.getDisplayName(), "Dragon Tattoo", InventoryItem.Rarity.PURPLE, 8.25f),
                addSkin(491, "usps_weapon1", Weapon.WeaponType.USPS.getDisplayName(), "Dark Water", InventoryItem.Rarity.PURPLE, 5.89f),
                addSkin(492, "m4a1s_weapon1", Weapon.WeaponType.M4A1S.getDisplayName(), "Dark Water", InventoryItem.Rarity.PURPLE, 6.14f),
                addSkin(493, "aug_weapon1", Weapon.WeaponType.AUG.getDisplayName(), "Wings", InventoryItem.Rarity.BLUE, 0.72f),
                addSkin(494, "sg553_weapon1", Weapon.WeaponType.SG553.getDisplayName(), "Ultraviolet", InventoryItem.Rarity.BLUE, 4.95f),
                addSkin(495, "mp7_weapon1", Weapon.WeaponType.MP7.getDisplayName(), "Skulls", InventoryItem.Rarity.BLUE, 0.85f) },
                shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool);
        // Same eight-pool list again. This case's skin array has seventeen entries, built inline.
        addCase(496, "case_esports2014", "eSports 2014 " + caseNoun, 2.8f, new Weapon[] {
                addSkin(497, "m4a4_esports2014", Weapon.WeaponType.M4A4.getDisplayName(), "Bullet Rain", InventoryItem.Rarity.RED, 45.96f),
                addSkin(498, "ak47_esports2014", Weapon.WeaponType.AK47.getDisplayName(), "Jaguar", InventoryItem.Rarity.RED, 58.82f),
                addSkin(499, "p2000_esports2014", Weapon.WeaponType.P2000.getDisplayName(), "Corticera", InventoryItem.Rarity.PINK, 3.08f),
                addSkin(500, "awp_esports2014", Weapon.WeaponType.AWP.getDisplayName(), "Corticera", InventoryItem.Rarity.PINK, 10.07f),
                addSkin(501, "nova_esports2014", Weapon.WeaponType.NOVA.getDisplayName(), "Bloomstick", InventoryItem.Rarity.PINK, 14.12f),
                addSkin(502, "aug_esports2014", Weapon.WeaponType.AUG.getDisplayName(), "Bengal Tiger", InventoryItem.Rarity.PINK, 16.33f),
                addSkin(503, "deagle_esports2014", Weapon.WeaponType.DEAGLE.getDisplayName(), "Crimson Web", InventoryItem.Rarity.PURPLE, 36.65f),
                addSkin(504, "glock_esports2014", Weapon.WeaponType.GLOCK.getDisplayName(), "Steel Disruption", InventoryItem.Rarity.PURPLE, 0.99f),
                addSkin(505, "mp7_esports2014", Weapon.WeaponType.MP7.getDisplayName(), "Ocean Foam", InventoryItem.Rarity.PURPLE, 1.61f),
                addSkin(506, "bizon_esports2014", Weapon.WeaponType.BIZON.getDisplayName(), "Blue Streak", InventoryItem.Rarity.PURPLE, 3.97f),
                addSkin(507, "p90_esports2014", Weapon.WeaponType.P90.getDisplayName(), "Virus", InventoryItem.Rarity.PURPLE, 4.0f),
                addSkin(508, "xm1014_esports2014", Weapon.WeaponType.XM1014.getDisplayName(), "Red Python", InventoryItem.Rarity.BLUE, 0.36f),
                addSkin(509, "negev_esports2014", Weapon.WeaponType.NEGEV.getDisplayName(), "Bratatat", InventoryItem.Rarity.BLUE, 1.5f),
                addSkin(510, "cz75_esports2014", Weapon.WeaponType.CZ75.getDisplayName(), "Hexane", InventoryItem.Rarity.BLUE, 0.7f),
                addSkin(511, "usps_esports2014", Weapon.WeaponType.USPS.getDisplayName(), "Blood Tiger", InventoryItem.Rarity.BLUE, 0.72f),
                addSkin(512, "mac10_esports2014", Weapon.WeaponType.MAC10.getDisplayName(), "Ultraviolet", InventoryItem.Rarity.BLUE, 3.14f),
                addSkin(513, "ssg08_esports2014", Weapon.WeaponType.SSG08.getDisplayName(), "Dark Water", InventoryItem.Rarity.BLUE, 0.25f) },
                shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool);
        // Shares gammaPool with the Gamma case at 364, so both cases refer to the same thirty
        // knives.
        addCase(514, "case_gamma2", "Gamma2 Weapon " + caseNoun, 6.47f, new Weapon[] {
                addSkin(516, "ak47_gamma2", Weapon.WeaponType.AK47.getDisplayName(), "Neon Revolution", InventoryItem.Rarity.RED, 343.93f),
                addSkin(517, "famas_gamma2", Weapon.WeaponType.FAMAS.getDisplayName(), "Roll Cage", InventoryItem.Rarity.RED, 58.54f),
                addSkin(518, "aug_gamma2", Weapon.WeaponType.AUG.getDisplayName(), "Syd Mead", InventoryItem.Rarity.PINK, 19.23f),
                addSkin(519, "mp9_gamma2", Weapon.WeaponType.MP9.getDisplayName(), "Airlock", InventoryItem.Rarity.PINK, 18.66f),
                addSkin(520, "tec9_gamma2", Weapon.WeaponType.TEC9.getDisplayName(), "Fuel Injector", InventoryItem.Rarity.PINK, 27.71f),
                addSkin(521, "deagle_gamma2", Weapon.WeaponType.DEAGLE.getDisplayName(), "Directive", InventoryItem.Rarity.PURPLE, 26.01f),
                addSkin(522, "glock_gamma2", Weapon.WeaponType.GLOCK.getDisplayName(), "Weasel", InventoryItem.Rarity.PURPLE, 19.23f),
                addSkin(523, "mag7_gamma2", Weapon.WeaponType.MAG7.getDisplayName(), "Petroglyph", InventoryItem.Rarity.PURPLE, 2.37f),
                addSkin(524, "scar_gamma2", Weapon.WeaponType.SCAR.getDisplayName(), "Powercore", InventoryItem.Rarity.PURPLE, 2.6f),
                addSkin(525, "sg553_gamma2", Weapon.WeaponType.SG553.getDisplayName(), "Triarch", InventoryItem.Rarity.PURPLE, 5.66f),
                addSkin(526, "cz75_gamma2", Weapon.WeaponType.CZ75.getDisplayName(), "Imprint", InventoryItem.Rarity.BLUE, 1.3f),
                addSkin(527, "fiveseven_gamma2", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Scumbria", InventoryItem.Rarity.BLUE, 1.06f),
                addSkin(528, "g3sg1_gamma2", Weapon.WeaponType.G3SG1.getDisplayName(), "Ventilator", InventoryItem.Rarity.BLUE, 0.97f),
                addSkin(529, "negev_gamma2", Weapon.WeaponType.NEGEV.getDisplayName(), "Dazzle", InventoryItem.Rarity.BLUE, 1.12f),
                addSkin(530, "p90_gamma2", Weapon.WeaponType.P90.getDisplayName(), "Grim", InventoryItem.Rarity.BLUE, 5.86f),
                addSkin(531, "ump45_gamma2", Weapon.WeaponType.UMP45.getDisplayName(), "Briefing", InventoryItem.Rarity.BLUE, 2.26f),
                addSkin(532, "xm1014_gamma2", Weapon.WeaponType.XM1014.getDisplayName(), "Slipstream", InventoryItem.Rarity.BLUE, 0.97f) },
                new InventoryItem[][] { gammaPool });
        // Collections take a weapon array and no pools. The skin ids are not in array order: 591
        // and 595 sit among lower ids so that the array stays grouped by rarity, from RED down to
        // GREY.
        addCollection(581, "collection_gods", "The Gods and Monsters " + collectionNoun, 300.0f, new Weapon[] {
                addSkin(582, "awp_gods", Weapon.WeaponType.AWP.getDisplayName(), "Medusa", InventoryItem.Rarity.RED, 2545.0f),
                addSkin(583, "m4a4_gods", Weapon.WeaponType.M4A4.getDisplayName(), "Poseidon", InventoryItem.Rarity.PINK, 569.45f),
                addSkin(584, "g3sg1_gods", Weapon.WeaponType.G3SG1.getDisplayName(), "Chronos", InventoryItem.Rarity.PURPLE, 31.13f),
                addSkin(585, "m4a1s_gods", Weapon.WeaponType.M4A1S.getDisplayName(), "Icarus Fell", InventoryItem.Rarity.PURPLE, 89.99f),
                addSkin(591, "m249_gods", Weapon.WeaponType.M249.getDisplayName(), "Shipping Forecast", InventoryItem.Rarity.PURPLE, 2.21f),
                addSkin(586, "ump45_gods", Weapon.WeaponType.UMP45.getDisplayName(), "Minotaur's Labyrinth", InventoryItem.Rarity.BLUE, 8.13f),
                addSkin(587, "mp9_gods", Weapon.WeaponType.MP9.getDisplayName(), "Pandora's Box", InventoryItem.Rarity.BLUE, 6.45f),
                addSkin(595, "nova_gods", Weapon.WeaponType.NOVA.getDisplayName(), "Moon in Libra", InventoryItem.Rarity.BLUE, 1.12f),
                addSkin(588, "tec9_gods", Weapon.WeaponType.TEC9.getDisplayName(), "Hades", InventoryItem.Rarity.LIGHT_BLUE, 0.84f),
                addSkin(589, "p2000_gods", Weapon.WeaponType.P2000.getDisplayName(), "Pathfinder", InventoryItem.Rarity.LIGHT_BLUE, 0.59f),
                addSkin(590, "awp2_gods", Weapon.WeaponType.AWP.getDisplayName(), "Sun in Leo", InventoryItem.Rarity.LIGHT_BLUE, 4.38f),
                addSkin(592, "mp7_gods", Weapon.WeaponType.MP7.getDisplayName(), "Asterion", InventoryItem.Rarity.GREY, 0.29f),
                addSkin(593, "aug_gods", Weapon.WeaponType.AUG.getDisplayName(), "Daedalus", InventoryItem.Rarity.GREY, 0.35f),
                addSkin(594, "dual_gods", Weapon.WeaponType.DUAL.getDisplayName(), "Moon in Libra", InventoryItem.Rarity.GREY, 0.26f) });
        // Seven skins, from PURPLE down to GREY. This collection has no RED or PINK entry.
        addCollection(596, "collection_assault", "Assault " + collectionNoun, 25.0f, new Weapon[] {
                addSkin(597, "glock_assault", Weapon.WeaponType.GLOCK.getDisplayName(), "Fade", InventoryItem.Rarity.PURPLE, 765.0f),
                addSkin(598, "mp9_assault", Weapon.WeaponType.MP9.getDisplayName(), "Bulldozer", InventoryItem.Rarity.PURPLE, 16.59f),
                addSkin(599, "aug_assault", Weapon.WeaponType.AUG.getDisplayName(), "Hot Rod", InventoryItem.Rarity.BLUE, 90.0f),
                addSkin(600, "negev_assault", Weapon.WeaponType.NEGEV.getDisplayName(), "Anodized Navy", InventoryItem.Rarity.BLUE, 57.89f),
                addSkin(601, "fiveseven_assault", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Candy Apple", InventoryItem.Rarity.LIGHT_BLUE, 8.92f),
                addSkin(602, "ump45_assault", Weapon.WeaponType.UMP45.getDisplayName(), "Caramel", InventoryItem.Rarity.GREY, 6.99f),
                addSkin(603, "sg553_assault", Weapon.WeaponType.SG553.getDisplayName(), "Tornado", InventoryItem.Rarity.GREY, 4.26f) });
        // Skins with the same finish name, such as the two "Nuclear Threat" entries, are separate
        // items with their own ids and atlas keys.
        addCollection(604, "collection_nuke", "Nuke " + collectionNoun, 100.0f, new Weapon[] {
                addSkin(605, "tec9_nuke", Weapon.WeaponType.TEC9.getDisplayName(), "Nuclear Threat", InventoryItem.Rarity.PURPLE, 412.59f),
                addSkin(606, "p250_nuke", Weapon.WeaponType.P250.getDisplayName(), "Nuclear Threat", InventoryItem.Rarity.PURPLE, 479.0f),
                addSkin(607, "m4a4_nuke", Weapon.WeaponType.M4A4.getDisplayName(), "Radiation Hazard", InventoryItem.Rarity.BLUE, 170.77f),
                addSkin(608, "xm1014_nuke", Weapon.WeaponType.XM1014.getDisplayName(), "Fallout Warning", InventoryItem.Rarity.LIGHT_BLUE, 21.81f),
                addSkin(609, "ump45_nuke", Weapon.WeaponType.UMP45.getDisplayName(), "Fallout Warning", InventoryItem.Rarity.LIGHT_BLUE, 25.56f),
                addSkin(610, "bizon_nuke", Weapon.WeaponType.BIZON.getDisplayName(), "Irradiated Alert", InventoryItem.Rarity.GREY, 3.19f),
                addSkin(611, "sawedoff_nuke", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Irradiated Alert", InventoryItem.Rarity.GREY, 2.36f),
                addSkin(612, "mag7_nuke", Weapon.WeaponType.MAG7.getDisplayName(), "Irradiated Alert", InventoryItem.Rarity.GREY, 2.78f) });
        // Twenty-four gloves, four finishes for each of six glove types, with ids 632..655. This
        // array is the only pool of both the Glove case (613) and the Hydra case (725).
        final Glove[] gloves = {
                addGlove(632, "glove_blood_bronzed", Glove.GloveType.BLOODHOUND, "Bronzed", 1722.0f),
                addGlove(633, "glove_blood_charred", Glove.GloveType.BLOODHOUND, "Charred", 626.0f),
                addGlove(634, "glove_blood_guerrilla", Glove.GloveType.BLOODHOUND, "Guerrilla", 380.0f),
                addGlove(635, "glove_blood_snakebite", Glove.GloveType.BLOODHOUND, "Snakebite", 1020.65f),
                addGlove(636, "glove_driver_convoy", Glove.GloveType.DRIVER, "Convoy", 302.22f),
                addGlove(637, "glove_driver_crimsonweave", Glove.GloveType.DRIVER, "Crimson Weave", 223.78f),
                addGlove(638, "glove_driver_diamondback", Glove.GloveType.DRIVER, "Diamondback", 532.38f),
                addGlove(639, "glove_driver_lunarweave", Glove.GloveType.DRIVER, "Lunar Weave", 222.96f),
                addGlove(640, "glove_hand_badlands", Glove.GloveType.HAND_WRAPS, "Badlands", 317.4f),
                addGlove(641, "glove_hand_leather", Glove.GloveType.HAND_WRAPS, "Leather", 296.28f),
                addGlove(642, "glove_hand_slaughter", Glove.GloveType.HAND_WRAPS, "Slaughter", 462.55f),
                addGlove(643, "glove_hand_spruceddpat", Glove.GloveType.HAND_WRAPS, "Spruce DDPAT", 212.02f),
                addGlove(644, "glove_moto_boom", Glove.GloveType.MOTO, "Boom!", 326.66f),
                addGlove(645, "glove_moto_coolmint", Glove.GloveType.MOTO, "Cool Mint", 629.63f),
                addGlove(646, "glove_moto_eclipse", Glove.GloveType.MOTO, "Eclipse", 452.36f),
                addGlove(647, "glove_moto_spearmint", Glove.GloveType.MOTO, "Spearmint", 282.79f),
                addGlove(648, "glove_spec_crimsonkimono", Glove.GloveType.SPECIALIST, "Crimson Kimono", 400.0f),
                addGlove(649, "glove_spec_emeraldweb", Glove.GloveType.SPECIALIST, "Emerald Web", 223.42f),
                addGlove(650, "glove_spec_forestddpat", Glove.GloveType.SPECIALIST, "Forest DDPAT", 466.62f),
                addGlove(651, "glove_spec_foundation", Glove.GloveType.SPECIALIST, "Foundation", 242.95f),
                addGlove(652, "glove_sport_arid", Glove.GloveType.SPORT, "Arid", 249.98f),
                addGlove(653, "glove_sport_hedgemaze", Glove.GloveType.SPORT, "Hedge Maze", 512.65f),
                addGlove(654, "glove_sport_pandorasbox", Glove.GloveType.SPORT, "Pandora's Box", 326.96f),
                addGlove(655, "glove_sport_superconductor", Glove.GloveType.SPORT, "Superconductor", 1692.22f) };
        // The glove pool is wrapped in an explicit outer array, which is the same as passing it as
        // the single vararg.
        addCase(613, "case_glove", "Glove " + caseNoun, 8.32f, new Weapon[] {
                addSkin(615, "ssg08_glove", Weapon.WeaponType.SSG08.getDisplayName(), "Dragonfire", InventoryItem.Rarity.RED, 622.0f),
                addSkin(616, "m4a4_glove", Weapon.WeaponType.M4A4.getDisplayName(), "Buzz Kill", InventoryItem.Rarity.RED, 989.12f),
                addSkin(617, "famas_glove", Weapon.WeaponType.FAMAS.getDisplayName(), "Mecha Industries", InventoryItem.Rarity.PINK, 26.78f),
                addSkin(618, "p90_glove", Weapon.WeaponType.P90.getDisplayName(), "Shallow Grave", InventoryItem.Rarity.PINK, 16.95f),
                addSkin(619, "sawedoff_glove", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Wasteland Princess", InventoryItem.Rarity.PINK, 10.9f),
                addSkin(620, "dual_glove", Weapon.WeaponType.DUAL.getDisplayName(), "Royal Consorts", InventoryItem.Rarity.PURPLE, 6.6f),
                addSkin(621, "g3sg1_glove", Weapon.WeaponType.G3SG1.getDisplayName(), "Stinger", InventoryItem.Rarity.PURPLE, 2.6f),
                addSkin(622, "m4a1s_glove", Weapon.WeaponType.M4A1S.getDisplayName(), "Flashback", InventoryItem.Rarity.PURPLE, 16.1f),
                addSkin(623, "nova_glove", Weapon.WeaponType.NOVA.getDisplayName(), "Gila", InventoryItem.Rarity.PURPLE, 2.31f),
                addSkin(624, "usps_glove", Weapon.WeaponType.USPS.getDisplayName(), "Cyrex", InventoryItem.Rarity.PURPLE, 12.85f),
                addSkin(625, "cz75_glove", Weapon.WeaponType.CZ75.getDisplayName(), "Polymer", InventoryItem.Rarity.BLUE, 0.8f),
                addSkin(626, "glock_glove", Weapon.WeaponType.GLOCK.getDisplayName(), "Ironwork", InventoryItem.Rarity.BLUE, 2.89f),
                addSkin(627, "mp7_glove", Weapon.WeaponType.MP7.getDisplayName(), "Cirrus", InventoryItem.Rarity.BLUE, 2.25f),
                addSkin(628, "galil_glove", Weapon.WeaponType.GALIL.getDisplayName(), "Black Sand", InventoryItem.Rarity.BLUE, 2.22f),
                addSkin(629, "mp9_glove", Weapon.WeaponType.MP9.getDisplayName(), "Sand Scale", InventoryItem.Rarity.BLUE, 1.73f),
                addSkin(630, "mag7_glove", Weapon.WeaponType.MAG7.getDisplayName(), "Sonar", InventoryItem.Rarity.BLUE, 1.77f),
                addSkin(631, "p2000_glove", Weapon.WeaponType.P2000.getDisplayName(), "Turf", InventoryItem.Rarity.BLUE, 3.95f) },
                new InventoryItem[][] { gloves });
        // This is the only item not added through a helper. It is written straight into slot 656
        // and fetches its region from the items atlas, so that atlas has to be loaded when the
        // catalog is constructed.
        this.items[656] = new EventCase(656, game.assets.get(Assets.itemsAtlas).findRegion("santa_bag"), "Christmas", 10.0f);
        // Twenty-four knives: six finishes for each of four kinds (butterfly, huntsman, falchion,
        // bowie), with ids 657..680. Only the Spectrum and Spectrum2 cases receive this pool.
        final Knife[] spectrumPool = {
                addKnife(657, "knife_butterfly_damascus", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.DAMASCUS, 459.55f),
                addKnife(658, "knife_butterfly_doppler", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.DOPPLER, 2592.65f),
                addKnife(659, "knife_butterfly_marble", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.MARBLE, 1992.72f),
                addKnife(660, "knife_butterfly_rust", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.RUST, 432.22f),
                addKnife(661, "knife_butterfly_tiger", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.TIGER, 2622.01f),
                addKnife(662, "knife_butterfly_ultraviolet", 0, 8, 55.0f, Knife.SlotIds.BUTTERFLY, Knife.Finish.ULTRAVIOLET, 158.21f),
                addKnife(663, "knife_huntsman_damascus", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.DAMASCUS, 259.95f),
                addKnife(664, "knife_huntsman_doppler", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.DOPPLER, 1192.25f),
                addKnife(665, "knife_huntsman_marble", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.MARBLE, 2192.42f),
                addKnife(666, "knife_huntsman_rust", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.RUST, 80.12f),
                addKnife(667, "knife_huntsman_tiger", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.TIGER, 1221.0f),
                addKnife(668, "knife_huntsman_ultraviolet", 0, 0, 55.0f, Knife.SlotIds.HUNTSMAN, Knife.Finish.ULTRAVIOLET, 158.21f),
                addKnife(669, "knife_falchion_damascus", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.DAMASCUS, 379.26f),
                addKnife(670, "knife_falchion_doppler", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.DOPPLER, 442.0f),
                addKnife(671, "knife_falchion_marble", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.MARBLE, 192.12f),
                addKnife(672, "knife_falchion_rust", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.RUST, 213.15f),
                addKnife(673, "knife_falchion_tiger", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.TIGER, 1125.1f),
                addKnife(674, "knife_falchion_ultraviolet", 0, 0, 60.0f, Knife.SlotIds.FALCHION, Knife.Finish.ULTRAVIOLET, 118.11f),
                addKnife(675, "knife_bowie_damascus", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.DAMASCUS, 321.75f),
                addKnife(676, "knife_bowie_doppler", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.DOPPLER, 622.19f),
                addKnife(677, "knife_bowie_marble", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.MARBLE, 423.25f),
                addKnife(678, "knife_bowie_rust", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.RUST, 78.99f),
                addKnife(679, "knife_bowie_tiger", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.TIGER, 725.99f),
                addKnife(680, "knife_bowie_ultraviolet", 0, 5, 55.0f, Knife.SlotIds.BOWIE, Knife.Finish.ULTRAVIOLET, 231.55f) };
        final String spectrumName = "Spectrum " + caseNoun;
        // Uses the translated noun built just above. The later Spectrum2 case uses a literal name
        // instead.
        addCase(681, "case_spectrum", spectrumName, 11.02f, new Weapon[] {
                addSkin(683, "ak47_spectrum", Weapon.WeaponType.AK47.getDisplayName(), "Bloodsport", InventoryItem.Rarity.RED, 292.68f),
                addSkin(684, "usps_spectrum", Weapon.WeaponType.USPS.getDisplayName(), "Neo-Noir", InventoryItem.Rarity.RED, 149.65f),
                addSkin(685, "m4a1s_spectrum", Weapon.WeaponType.M4A1S.getDisplayName(), "Decimator", InventoryItem.Rarity.PINK, 75.82f),
                addSkin(686, "awp_spectrum", Weapon.WeaponType.AWP.getDisplayName(), "Fever Dream", InventoryItem.Rarity.PINK, 72.87f),
                addSkin(687, "cz75_spectrum", Weapon.WeaponType.CZ75.getDisplayName(), "Xiangliu", InventoryItem.Rarity.PINK, 12.25f),
                addSkin(688, "ump45_spectrum", Weapon.WeaponType.UMP45.getDisplayName(), "Scaffold", InventoryItem.Rarity.PURPLE, 11.83f),
                addSkin(689, "xm1014_spectrum", Weapon.WeaponType.XM1014.getDisplayName(), "Seasons", InventoryItem.Rarity.PURPLE, 6.19f),
                addSkin(690, "m249_spectrum", Weapon.WeaponType.M249.getDisplayName(), "Emerald Poison Dart", InventoryItem.Rarity.PURPLE, 4.35f),
                addSkin(691, "galil_spectrum", Weapon.WeaponType.GALIL.getDisplayName(), "Crimson Tsunami", InventoryItem.Rarity.PURPLE, 4.16f),
                addSkin(692, "mac10_spectrum", Weapon.WeaponType.MAC10.getDisplayName(), "Last Dive", InventoryItem.Rarity.PURPLE, 5.78f),
                addSkin(693, "deagle_spectrum", Weapon.WeaponType.DEAGLE.getDisplayName(), "Oxide Blaze", InventoryItem.Rarity.BLUE, 6.02f),
                addSkin(694, "fiveseven_spectrum", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Capillary", InventoryItem.Rarity.BLUE, 2.65f),
                addSkin(695, "p250_spectrum", Weapon.WeaponType.P250.getDisplayName(), "Ripple", InventoryItem.Rarity.BLUE, 0.89f),
                addSkin(696, "sawedoff_spectrum", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Zander", InventoryItem.Rarity.BLUE, 0.98f),
                addSkin(697, "scar_spectrum", Weapon.WeaponType.SCAR.getDisplayName(), "Blueprint", InventoryItem.Rarity.BLUE, 2.12f),
                addSkin(698, "mp7_spectrum", Weapon.WeaponType.MP7.getDisplayName(), "Akoben", InventoryItem.Rarity.BLUE, 0.56f),
                addSkin(699, "bizon_spectrum", Weapon.WeaponType.BIZON.getDisplayName(), "Jungle Slipstream", InventoryItem.Rarity.BLUE, 0.59f) },
                new InventoryItem[][] { spectrumPool });
        // A lone music kit stored at 165, a slot between the Chroma2 skins and the Phoenix case.
        // It is not placed into any container here.
        addMusicKit(165, "music_life", "Life", InventoryItem.Rarity.RED, 500.0f);
        // Builds the one variant item. Its first array holds four kits and its second a single
        // kit. All five kits are stored at their own ids (701..705) before the collection itself
        // is stored at slot 700.
        addMusicCollection("music_collection_the_first", "The First Music Collection", InventoryItem.Rarity.GREY,
                new LockableItem[] {
                        addMusicKit(701, "music_vibe_with_me", "Vibe With Me", InventoryItem.Rarity.RED, 900.0f),
                        addMusicKit(702, "music_icaro", "Icaro", InventoryItem.Rarity.PINK, 567.92f),
                        addMusicKit(703, "music_funny", "Funny Song", InventoryItem.Rarity.PURPLE, 245.88f),
                        addMusicKit(704, "music_ukulele", "Ukulele", InventoryItem.Rarity.BLUE, 49.78f) },
                new LockableItem[] { addMusicKit(705, "music_hitman", "Hitman", InventoryItem.Rarity.RED, 2056.0f) });
        // The rare pool here is a one-element inner array holding a weapon skin rather than a
        // knife. Pool groups can hold any InventoryItem, because the parameter is typed
        // InventoryItem[]....
        addCase(706, "case_howl", "Howl Case", 70.0f, new Weapon[] {
                addSkin(707, "cz75_howl", Weapon.WeaponType.CZ75.getDisplayName(), "Victoria", InventoryItem.Rarity.RED, 281.25f),
                addSkin(708, "ssg08_howl", Weapon.WeaponType.SSG08.getDisplayName(), "Blood in the Water", InventoryItem.Rarity.RED, 143.39f),
                addSkin(709, "ak47_howl", Weapon.WeaponType.AK47.getDisplayName(), "Jet Set", InventoryItem.Rarity.PINK, 156.85f),
                addSkin(710, "awp_howl", Weapon.WeaponType.AWP.getDisplayName(), "Electric Hive", InventoryItem.Rarity.PINK, 222.69f),
                addSkin(711, "p90_howl", Weapon.WeaponType.P90.getDisplayName(), "Cold Blooded", InventoryItem.Rarity.PINK, 23.29f),
                addSkin(712, "fiveseven_howl", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Case Hardened", InventoryItem.Rarity.PURPLE, 16.66f),
                addSkin(713, "deagle_howl", Weapon.WeaponType.DEAGLE.getDisplayName(), "Pilot", InventoryItem.Rarity.PURPLE, 32.36f),
                addSkin(714, "mp9_howl", Weapon.WeaponType.MP9.getDisplayName(), "Hypnotic", InventoryItem.Rarity.PURPLE, 46.96f),
                addSkin(715, "nova_howl", Weapon.WeaponType.NOVA.getDisplayName(), "Graphite", InventoryItem.Rarity.PURPLE, 55.89f),
                addSkin(716, "dual_howl", Weapon.WeaponType.DUAL.getDisplayName(), "Hemoglobin", InventoryItem.Rarity.PURPLE, 36.66f),
                addSkin(717, "m4a1s_howl", Weapon.WeaponType.M4A1S.getDisplayName(), "Blood Tiger", InventoryItem.Rarity.BLUE, 7.98f),
                addSkin(718, "famas_howl", Weapon.WeaponType.FAMAS.getDisplayName(), "Hexane", InventoryItem.Rarity.BLUE, 6.54f),
                addSkin(719, "usps_howl", Weapon.WeaponType.USPS.getDisplayName(), "Stainless", InventoryItem.Rarity.BLUE, 14.99f),
                addSkin(720, "xm1014_howl", Weapon.WeaponType.XM1014.getDisplayName(), "Red Leather", InventoryItem.Rarity.BLUE, 11.65f),
                addSkin(721, "scar_howl", Weapon.WeaponType.SCAR.getDisplayName(), "Crimson Web", InventoryItem.Rarity.BLUE, 24.99f),
                addSkin(722, "bizon_howl", Weapon.WeaponType.BIZON.getDisplayName(), "Water Sigil", InventoryItem.Rarity.BLUE, 2.33f),
                addSkin(723, "galil_howl", Weapon.WeaponType.GALIL.getDisplayName(), "Blue Titanium", InventoryItem.Rarity.BLUE, 12.22f) },
                new InventoryItem[][] { { addSkin(724, "m4a4_howl", Weapon.WeaponType.M4A4.getDisplayName(), "Howl", InventoryItem.Rarity.RED, 1890.0f) } });
        // Hydra reuses the first glove array, so the Glove case and this case share the same 24
        // Glove objects.
        addCase(725, "case_hydra", "Hydra Case", 19.99f, new Weapon[] {
                addSkin(726, "awp_hydra", Weapon.WeaponType.AWP.getDisplayName(), "Oni Taiji", InventoryItem.Rarity.RED, 1200.25f),
                addSkin(727, "fiveseven_hydra", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Hyper Beast", InventoryItem.Rarity.RED, 259.59f),
                addSkin(728, "m4a4_hydra", Weapon.WeaponType.M4A4.getDisplayName(), "Hellfire", InventoryItem.Rarity.PINK, 42.52f),
                addSkin(729, "galil_hydra", Weapon.WeaponType.GALIL.getDisplayName(), "Sugar Rush", InventoryItem.Rarity.PINK, 12.0f),
                addSkin(730, "dual_hydra", Weapon.WeaponType.DUAL.getDisplayName(), "Cobra Strike", InventoryItem.Rarity.PINK, 8.97f),
                addSkin(731, "ak47_hydra", Weapon.WeaponType.AK47.getDisplayName(), "Orbit Mk01", InventoryItem.Rarity.PURPLE, 24.28f),
                addSkin(732, "ssg08_hydra", Weapon.WeaponType.SSG08.getDisplayName(), "Death's Head", InventoryItem.Rarity.PURPLE, 3.66f),
                addSkin(733, "p90_hydra", Weapon.WeaponType.P90.getDisplayName(), "Death Grip", InventoryItem.Rarity.PURPLE, 14.55f),
                addSkin(734, "p250_hydra", Weapon.WeaponType.P250.getDisplayName(), "Red Rock", InventoryItem.Rarity.PURPLE, 4.56f),
                addSkin(735, "p2000_hydra", Weapon.WeaponType.P2000.getDisplayName(), "Woodsman", InventoryItem.Rarity.PURPLE, 9.23f),
                addSkin(736, "usps_hydra", Weapon.WeaponType.USPS.getDisplayName(), "Blueprint", InventoryItem.Rarity.BLUE, 8.88f),
                addSkin(737, "m4a1s_hydra", Weapon.WeaponType.M4A1S.getDisplayName(), "Briefing", InventoryItem.Rarity.BLUE, 3.98f),
                addSkin(738, "tec9_hydra", Weapon.WeaponType.TEC9.getDisplayName(), "Cut Out", InventoryItem.Rarity.BLUE, 4.12f),
                addSkin(739, "ump45_hydra", Weapon.WeaponType.UMP45.getDisplayName(), "Metal Flowers", InventoryItem.Rarity.BLUE, 0.45f),
                addSkin(740, "famas_hydra", Weapon.WeaponType.FAMAS.getDisplayName(), "Macabre", InventoryItem.Rarity.BLUE, 0.41f),
                addSkin(741, "mag7_hydra", Weapon.WeaponType.MAG7.getDisplayName(), "Hard Water", InventoryItem.Rarity.BLUE, 0.66f),
                addSkin(742, "mac10_hydra", Weapon.WeaponType.MAC10.getDisplayName(), "Aloha", InventoryItem.Rarity.BLUE, 2.98f) },
                new InventoryItem[][] { gloves });
        // Passes twelve pools, including huntsmanPool, gammaPool and spectrumPool. Here
        // butterflyPool comes last, not fourth as in the older cases.
        addCase(743, "case_spectrum2", "Spectrum2 Case", 6.0f, new Weapon[] {
                addSkin(744, "ak47_spectrum2", Weapon.WeaponType.AK47.getDisplayName(), "The Empress", InventoryItem.Rarity.RED, 1245.55f),
                addSkin(745, "p250_spectrum2", Weapon.WeaponType.P250.getDisplayName(), "See Ya Later", InventoryItem.Rarity.RED, 479.66f),
                addSkin(746, "m4a1s_spectrum2", Weapon.WeaponType.M4A1S.getDisplayName(), "Leaded Glass", InventoryItem.Rarity.PINK, 150.0f),
                addSkin(747, "bizon_spectrum2", Weapon.WeaponType.BIZON.getDisplayName(), "High Roller", InventoryItem.Rarity.PINK, 30.12f),
                addSkin(748, "revolver_spectrum2", Weapon.WeaponType.REVOLVER.getDisplayName(), "Llama Cannon", InventoryItem.Rarity.PINK, 24.85f),
                addSkin(749, "ump45_spectrum2", Weapon.WeaponType.UMP45.getDisplayName(), "Tacticat", InventoryItem.Rarity.PURPLE, 7.22f),
                addSkin(750, "sg553_spectrum2", Weapon.WeaponType.SG553.getDisplayName(), "Phantom", InventoryItem.Rarity.PURPLE, 16.96f),
                addSkin(751, "xm1014_spectrum2", Weapon.WeaponType.XM1014.getDisplayName(), "Ziggy", InventoryItem.Rarity.PURPLE, 3.66f),
                addSkin(752, "mp9_spectrum2", Weapon.WeaponType.MP9.getDisplayName(), "Goo", InventoryItem.Rarity.PURPLE, 16.69f),
                addSkin(753, "glock_spectrum2", Weapon.WeaponType.GLOCK.getDisplayName(), "Off World", InventoryItem.Rarity.BLUE, 5.15f),
                addSkin(754, "aug_spectrum2", Weapon.WeaponType.AUG.getDisplayName(), "Triqua", InventoryItem.Rarity.BLUE, 18.88f),
                addSkin(755, "tec9_spectrum2", Weapon.WeaponType.TEC9.getDisplayName(), "Cracked Opal", InventoryItem.Rarity.BLUE, 7.8f),
                addSkin(756, "g3sg1_spectrum2", Weapon.WeaponType.G3SG1.getDisplayName(), "Hunter", InventoryItem.Rarity.BLUE, 0.25f),
                addSkin(757, "mac10_spectrum2", Weapon.WeaponType.MAC10.getDisplayName(), "Oceanic", InventoryItem.Rarity.BLUE, 5.78f),
                addSkin(758, "sawedoff_spectrum2", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Morris", InventoryItem.Rarity.BLUE, 4.21f),
                addSkin(759, "scar_spectrum2", Weapon.WeaponType.SCAR.getDisplayName(), "Jungle Slipstream", InventoryItem.Rarity.BLUE, 0.8f) },
                shadowPool, bowiePool, bayonetPool, karambitPool, gutPool, falchionPool, flipPool, huntsmanPool, m9Pool, gammaPool, spectrumPool, butterflyPool);
        // A second set of 24 gloves, used only by the Clutch case. It adds the HYDRA glove type.
        final Glove[] clutchGloves = {
                addGlove(760, "glove_hydra_case", Glove.GloveType.HYDRA, "Case Hardened", 990.68f),
                addGlove(761, "glove_hydra_emerald", Glove.GloveType.HYDRA, "Emerald", 890.0f),
                addGlove(762, "glove_hydra_rattler", Glove.GloveType.HYDRA, "Rattler", 1380.0f),
                addGlove(763, "glove_hydra_mangrove", Glove.GloveType.HYDRA, "Mangrove", 782.0f),
                addGlove(764, "glove_spec_fade", Glove.GloveType.SPECIALIST, "Fade", 2125.2f),
                addGlove(765, "glove_spec_crimson", Glove.GloveType.SPECIALIST, "Crimson Web", 1150.0f),
                addGlove(766, "glove_spec_mogul", Glove.GloveType.SPECIALIST, "Mogul", 1229.44f),
                addGlove(767, "glove_spec_buckshot", Glove.GloveType.SPECIALIST, "Buckshot", 1229.14f),
                addGlove(768, "glove_sport_omega", Glove.GloveType.SPORT, "Omega", 999.0f),
                addGlove(769, "glove_sport_vice", Glove.GloveType.SPORT, "Vice", 780.0f),
                addGlove(770, "glove_sport_amphibious", Glove.GloveType.SPORT, "Amphibious", 1800.0f),
                addGlove(771, "glove_sport_bronze", Glove.GloveType.SPORT, "Bronze Morph", 903.82f),
                addGlove(772, "glove_hand_cobalt", Glove.GloveType.HAND_WRAPS, "Cobalt Skulls", 803.12f),
                addGlove(773, "glove_hand_overprint", Glove.GloveType.HAND_WRAPS, "Overprint", 699.18f),
                addGlove(774, "glove_hand_duct", Glove.GloveType.HAND_WRAPS, "Duct Tape", 1000.0f),
                addGlove(775, "glove_hand_arboreal", Glove.GloveType.HAND_WRAPS, "Arboreal", 484.82f),
                addGlove(776, "glove_moto_pow", Glove.GloveType.MOTO, "POW!", 460.0f),
                addGlove(777, "glove_moto_turtle", Glove.GloveType.MOTO, "Turtle", 110.0f),
                addGlove(778, "glove_moto_transport", Glove.GloveType.MOTO, "Transport", 575.58f),
                addGlove(779, "glove_moto_polygon", Glove.GloveType.MOTO, "Polygon", 199.54f),
                addGlove(780, "glove_driver_king", Glove.GloveType.DRIVER, "King Snake", 79.95f),
                addGlove(781, "glove_driver_imperial", Glove.GloveType.DRIVER, "Imperial Plaid", 250.54f),
                addGlove(782, "glove_driver_overtake", Glove.GloveType.DRIVER, "Overtake", 146.66f),
                addGlove(783, "glove_driver_racing", Glove.GloveType.DRIVER, "Racing Green", 1100.02f) };
        addCase(784, "case_clutch", "Clutch Case", 21.0f, new Weapon[] {
                addSkin(785, "m4a4_clutch", Weapon.WeaponType.M4A4.getDisplayName(), "Neo-Noir", InventoryItem.Rarity.RED, 615.34f),
                addSkin(786, "mp7_clutch", Weapon.WeaponType.MP7.getDisplayName(), "Bloodsport", InventoryItem.Rarity.RED, 160.52f),
                addSkin(787, "awp_clutch", Weapon.WeaponType.AWP.getDisplayName(), "Mortis", InventoryItem.Rarity.PINK, 178.42f),
                addSkin(788, "aug_clutch", Weapon.WeaponType.AUG.getDisplayName(), "Stymphalian", InventoryItem.Rarity.PINK, 86.16f),
                addSkin(789, "usps_clutch", Weapon.WeaponType.USPS.getDisplayName(), "Cortex", InventoryItem.Rarity.PINK, 110.74f),
                addSkin(790, "glock_clutch", Weapon.WeaponType.GLOCK.getDisplayName(), "Moonrise", InventoryItem.Rarity.PURPLE, 21.32f),
                addSkin(791, "ump45_clutch", Weapon.WeaponType.UMP45.getDisplayName(), "Arctic Wolf", InventoryItem.Rarity.PURPLE, 15.72f),
                addSkin(792, "nova_clutch", Weapon.WeaponType.NOVA.getDisplayName(), "Wild Six", InventoryItem.Rarity.PURPLE, 8.91f),
                addSkin(793, "negev_clutch", Weapon.WeaponType.NEGEV.getDisplayName(), "Lionfish", InventoryItem.Rarity.PURPLE, 6.81f),
                addSkin(794, "mag7_clutch", Weapon.WeaponType.MAG7.getDisplayName(), "SWAG-7", InventoryItem.Rarity.PURPLE, 16.0f),
                addSkin(795, "fiveseven_clutch", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Flame Test", InventoryItem.Rarity.BLUE, 3.7f),
                addSkin(796, "bizon_clutch", Weapon.WeaponType.BIZON.getDisplayName(), "Night Riot", InventoryItem.Rarity.BLUE, 1.53f),
                addSkin(797, "revolver_clutch", Weapon.WeaponType.REVOLVER.getDisplayName(), "Grip", InventoryItem.Rarity.BLUE, 3.77f),
                addSkin(798, "p2000_clutch", Weapon.WeaponType.P2000.getDisplayName(), "Urban Hazard", InventoryItem.Rarity.BLUE, 3.88f),
                addSkin(799, "xm1014_clutch", Weapon.WeaponType.XM1014.getDisplayName(), "Oxide Blaze", InventoryItem.Rarity.BLUE, 2.89f),
                addSkin(800, "sg553_clutch", Weapon.WeaponType.SG553.getDisplayName(), "Aloha", InventoryItem.Rarity.BLUE, 1.56f),
                addSkin(801, "mp9_clutch", Weapon.WeaponType.MP9.getDisplayName(), "Black Sand", InventoryItem.Rarity.BLUE, 2.25f) },
                new InventoryItem[][] { clutchGloves });
        // Passes an empty weapon array, so this case holds only its eight knife pools, the same
        // list as the Winter case.
        addCase(802, "case_knife", "Knife Case", 500.0f, new Weapon[0], shadowPool, bowiePool, bayonetPool, butterflyPool, karambitPool, gutPool, falchionPool, flipPool);
        // Collects every AK-47 skin created so far for the AK-47 case.
        final ArrayList<Weapon> ak47Weapons = new ArrayList<>();
        // Scans all 1028 slots in index order, so the resulting list is ordered by id, not by
        // rarity. The first match is the skin at id 82. AK-47 skins created after this point, from
        // the Horizon case on, are not included.
        for (final InventoryItem item : this.items) {
            // The null check is needed because many slots are still empty at this point. The match
            // is by name only: any stored item whose getName equals the AK-47 display name is
            // taken.
            if (item != null && item.getName().equals(Weapon.WeaponType.AK47.getDisplayName())) {
                // The cast assumes every matching item is a Weapon; a non-Weapon with that name
                // would throw ClassCastException.
                ak47Weapons.add((Weapon) item);
            }
        }
        // The empty outer array gives the case a zero-length pool list, so everything it holds
        // comes from the weapon list. toArray copies the list into an array of exactly its size.
        addCase(803, "case_ak47", "Ak-47 Case", 100.0f, ak47Weapons.toArray(new Weapon[ak47Weapons.size()]), new InventoryItem[0][]);
        // Navaja ids are not in array order: the BASIC knife is 872 and the STAINED one is 871,
        // both inside the range the ursus knives use. Only the four newest pools use the STRIPE or
        // NSTRIPE finishes.
        final Knife[] navajaKnives = {
                addKnife(872, "knife_navaja", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.BASIC, 859.55f),
                addKnife(822, "knife_navaja_blue", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.BLUE, 429.45f),
                addKnife(823, "knife_navaja_boreal", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.BOREAL, 359.81f),
                addKnife(824, "knife_navaja_case", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.CASE, 253.53f),
                addKnife(825, "knife_navaja_crimson", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.CRIMSON, 689.42f),
                addKnife(826, "knife_navaja_fade", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.FADE, 451.27f),
                addKnife(827, "knife_navaja_forest", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.FOREST, 547.12f),
                addKnife(828, "knife_navaja_safari", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.SAFARI, 341.51f),
                addKnife(829, "knife_navaja_scorched", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.SCORCHED, 789.17f),
                addKnife(830, "knife_navaja_slaughter", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.SLAUGHTER, 410.88f),
                addKnife(831, "knife_navaja_stripe", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.STRIPE, 814.41f),
                addKnife(832, "knife_navaja_urban", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.URBAN, 991.12f),
                addKnife(871, "knife_navaja_stained", 0, 8, 55.0f, Knife.SlotIds.NAVAJA, Knife.Finish.STAINED, 459.55f) };
        // The stiletto block takes the contiguous ids 833..845, with the BASIC finish first.
        final Knife[] stilettoKnives = {
                addKnife(833, "knife_stiletto", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.BASIC, 1200.12f),
                addKnife(834, "knife_stiletto_blue", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.BLUE, 1000.5f),
                addKnife(835, "knife_stiletto_boreal", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.BOREAL, 559.55f),
                addKnife(836, "knife_stiletto_case", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.CASE, 358.51f),
                addKnife(837, "knife_stiletto_crimson", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.CRIMSON, 215.82f),
                addKnife(838, "knife_stiletto_fade", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.FADE, 1499.55f),
                addKnife(839, "knife_stiletto_forest", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.FOREST, 421.21f),
                addKnife(840, "knife_stiletto_nstripe", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.NSTRIPE, 512.21f),
                addKnife(841, "knife_stiletto_safari", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.SAFARI, 215.25f),
                addKnife(842, "knife_stiletto_scorched", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.SCORCHED, 319.65f),
                addKnife(843, "knife_stiletto_slaughter", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.SLAUGHTER, 596.54f),
                addKnife(844, "knife_stiletto_stained", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.STAINED, 621.71f),
                addKnife(845, "knife_stiletto_urban", 0, 8, 55.0f, Knife.SlotIds.STILETTO, Knife.Finish.URBAN, 192.32f) };
        // Talons repeat the karambit padding of 21 and 18 but use rotation 55 instead of 57.6.
        final Knife[] talonKnives = {
                addKnife(846, "knife_talon", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.BASIC, 1429.21f),
                addKnife(847, "knife_talon_blue", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.BLUE, 1444.5f),
                addKnife(848, "knife_talon_boreal", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.BOREAL, 655.55f),
                addKnife(849, "knife_talon_case", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.CASE, 2100.8f),
                addKnife(850, "knife_talon_crimson", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.CRIMSON, 2190.1f),
                addKnife(851, "knife_talon_fade", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.FADE, 2632.2f),
                addKnife(852, "knife_talon_forest", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.FOREST, 444.21f),
                addKnife(853, "knife_talon_nstripe", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.NSTRIPE, 190.21f),
                addKnife(854, "knife_talon_safari", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.SAFARI, 321.89f),
                addKnife(855, "knife_talon_scorched", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.SCORCHED, 217.75f),
                addKnife(856, "knife_talon_slaughter", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.SLAUGHTER, 312.69f),
                addKnife(857, "knife_talon_stained", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.STAINED, 541.26f),
                addKnife(858, "knife_talon_urban", 21, 18, 55.0f, Knife.SlotIds.TALON, Knife.Finish.URBAN, 623.14f) };
        // The last ursus knife takes id 873, after the navaja ids 871 and 872, so the range
        // 859..873 is not all ursus.
        final Knife[] ursusKnives = {
                addKnife(859, "knife_ursus", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.BASIC, 541.32f),
                addKnife(860, "knife_ursus_blue", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.BLUE, 412.21f),
                addKnife(861, "knife_ursus_boreal", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.BOREAL, 624.12f),
                addKnife(862, "knife_ursus_case", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.CASE, 2159.3f),
                addKnife(863, "knife_ursus_crimson", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.CRIMSON, 1500.5f),
                addKnife(864, "knife_ursus_fade", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.FADE, 1230.9f),
                addKnife(865, "knife_ursus_forest", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.FOREST, 486.21f),
                addKnife(866, "knife_ursus_nstripe", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.NSTRIPE, 178.25f),
                addKnife(867, "knife_ursus_safari", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.SAFARI, 324.55f),
                addKnife(868, "knife_ursus_scorched", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.SCORCHED, 145.26f),
                addKnife(869, "knife_ursus_slaughter", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.SLAUGHTER, 842.32f),
                addKnife(870, "knife_ursus_stained", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.STAINED, 214.25f),
                addKnife(873, "knife_ursus_urban", 0, 8, 55.0f, Knife.SlotIds.URSUS, Knife.Finish.URBAN, 269.12f) };
        final Weapon[] horizonWeapons = new Weapon[17];
        horizonWeapons[0] = addSkin(805, "ak47_horizon", Weapon.WeaponType.AK47.getDisplayName(), "Neon Rider", InventoryItem.Rarity.RED, 359.85f);
        horizonWeapons[1] = addSkin(806, "deagle_horizon", Weapon.WeaponType.DEAGLE.getDisplayName(), "Code Red", InventoryItem.Rarity.RED, 105.22f);
        horizonWeapons[2] = addSkin(807, "m4a1s_horizon", Weapon.WeaponType.M4A1S.getDisplayName(), "Nightmare", InventoryItem.Rarity.PINK, 60.21f);
        horizonWeapons[3] = addSkin(808, "famas_horizon", Weapon.WeaponType.FAMAS.getDisplayName(), "Eye of Athena", InventoryItem.Rarity.PINK, 25.9f);
        horizonWeapons[4] = addSkin(809, "sawedoff_horizon", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Devourer", InventoryItem.Rarity.PINK, 15.76f);
        horizonWeapons[5] = addSkin(810, "awp_horizon", Weapon.WeaponType.AWP.getDisplayName(), "PAW", InventoryItem.Rarity.PURPLE, 17.91f);
        horizonWeapons[6] = addSkin(811, "cz75_horizon", Weapon.WeaponType.CZ75.getDisplayName(), "Eco", InventoryItem.Rarity.PURPLE, 6.4f);
        horizonWeapons[7] = addSkin(812, "nova_horizon", Weapon.WeaponType.NOVA.getDisplayName(), "Toy Soldier", InventoryItem.Rarity.PURPLE, 3.18f);
        horizonWeapons[8] = addSkin(813, "mp7_horizon", Weapon.WeaponType.MP7.getDisplayName(), "Powercore", InventoryItem.Rarity.PURPLE, 2.9f);
        horizonWeapons[9] = addSkin(814, "g3sg1_horizon", Weapon.WeaponType.G3SG1.getDisplayName(), "High Seas", InventoryItem.Rarity.PURPLE, 3.15f);
        horizonWeapons[10] = addSkin(815, "glock_horizon", Weapon.WeaponType.GLOCK.getDisplayName(), "Warhawk", InventoryItem.Rarity.BLUE, 7.44f);
        horizonWeapons[11] = addSkin(816, "p90_horizon", Weapon.WeaponType.P90.getDisplayName(), "Traction", InventoryItem.Rarity.BLUE, 1.91f);
        horizonWeapons[12] = addSkin(817, "tec9_horizon", Weapon.WeaponType.TEC9.getDisplayName(), "Snek-9", InventoryItem.Rarity.BLUE, 1.55f);
        horizonWeapons[13] = addSkin(818, "dual_horizon", Weapon.WeaponType.DUAL.getDisplayName(), "Shred", InventoryItem.Rarity.BLUE, 0.85f);
        horizonWeapons[14] = addSkin(819, "revolver_horizon", Weapon.WeaponType.REVOLVER.getDisplayName(), "Survivalist", InventoryItem.Rarity.BLUE, 0.8f);
        horizonWeapons[15] = addSkin(820, "mp9_horizon", Weapon.WeaponType.MP9.getDisplayName(), "Capillary", InventoryItem.Rarity.BLUE, 0.86f);
        horizonWeapons[16] = addSkin(821, "aug_horizon", Weapon.WeaponType.AUG.getDisplayName(), "Amber Slipstream", InventoryItem.Rarity.BLUE, 0.73f);
        // Horizon, Danger, Prisma and Prisma2 all take the same four pools in the same order:
        // navaja, stiletto, talon, ursus.
        addCase(804, "case_horizon", "Horizon Case", 19.5f, horizonWeapons, navajaKnives, stilettoKnives, talonKnives, ursusKnives);
        final Weapon[] dangerWeapons = new Weapon[17];
        // This AK-47 skin is created after the scan for the AK-47 case, so that case does not
        // contain it. The same holds for the AK-47 skins at 903, 933 and 948.
        dangerWeapons[0] = addSkin(875, "ak47_danger", Weapon.WeaponType.AK47.getDisplayName(), "Asiimov", InventoryItem.Rarity.RED, 1141.0f);
        dangerWeapons[1] = addSkin(876, "awp_danger", Weapon.WeaponType.AWP.getDisplayName(), "Neo-Noir", InventoryItem.Rarity.RED, 807.0f);
        dangerWeapons[2] = addSkin(877, "deagle_danger", Weapon.WeaponType.DEAGLE.getDisplayName(), "Meacha Industries", InventoryItem.Rarity.PINK, 996.0f);
        dangerWeapons[3] = addSkin(878, "mp5sd_danger", Weapon.WeaponType.MP5SD.getDisplayName(), "Phosphor", InventoryItem.Rarity.PINK, 314.0f);
        dangerWeapons[4] = addSkin(879, "ump45_danger", Weapon.WeaponType.UMP45.getDisplayName(), "Momentum", InventoryItem.Rarity.PINK, 1030.0f);
        dangerWeapons[5] = addSkin(880, "usps_danger", Weapon.WeaponType.USPS.getDisplayName(), "Flashback", InventoryItem.Rarity.PURPLE, 337.0f);
        dangerWeapons[6] = addSkin(881, "p250_danger", Weapon.WeaponType.P250.getDisplayName(), "Nevermore", InventoryItem.Rarity.PURPLE, 261.0f);
        dangerWeapons[7] = addSkin(882, "galil_danger", Weapon.WeaponType.GALIL.getDisplayName(), "Signal", InventoryItem.Rarity.PURPLE, 265.0f);
        dangerWeapons[8] = addSkin(883, "mac10_danger", Weapon.WeaponType.MAC10.getDisplayName(), "Pipe Down", InventoryItem.Rarity.PURPLE, 267.0f);
        dangerWeapons[9] = addSkin(884, "g3sg1_danger", Weapon.WeaponType.G3SG1.getDisplayName(), "Scavenger", InventoryItem.Rarity.PURPLE, 318.0f);
        dangerWeapons[10] = addSkin(885, "m4a4_danger", Weapon.WeaponType.M4A4.getDisplayName(), "Magnesium", InventoryItem.Rarity.BLUE, 33.0f);
        dangerWeapons[11] = addSkin(886, "glock_danger", Weapon.WeaponType.GLOCK.getDisplayName(), "Oxide Blaze", InventoryItem.Rarity.BLUE, 6.0f);
        dangerWeapons[12] = addSkin(887, "tec9_danger", Weapon.WeaponType.TEC9.getDisplayName(), "Fubar", InventoryItem.Rarity.BLUE, 8.0f);
        dangerWeapons[13] = addSkin(888, "sg553_danger", Weapon.WeaponType.SG553.getDisplayName(), "Danger Close", InventoryItem.Rarity.BLUE, 10.0f);
        dangerWeapons[14] = addSkin(889, "mp9_danger", Weapon.WeaponType.MP9.getDisplayName(), "Modest Threat", InventoryItem.Rarity.BLUE, 17.0f);
        dangerWeapons[15] = addSkin(890, "sawedoff_danger", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Black Sand", InventoryItem.Rarity.BLUE, 2.0f);
        dangerWeapons[16] = addSkin(891, "nova_danger", Weapon.WeaponType.NOVA.getDisplayName(), "Wood Fired", InventoryItem.Rarity.BLUE, 23.0f);
        addCase(874, "case_danger", "Danger Case", 26.42f, dangerWeapons, navajaKnives, stilettoKnives, talonKnives, ursusKnives);
        final Weapon[] prismaWeapons = new Weapon[17];
        prismaWeapons[0] = addSkin(893, "m4a4_prisma", Weapon.WeaponType.M4A4.getDisplayName(), "The Emperor", InventoryItem.Rarity.RED, 1405.0f);
        prismaWeapons[1] = addSkin(894, "fiveseven_prisma", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Angry Mob", InventoryItem.Rarity.RED, 991.0f);
        prismaWeapons[2] = addSkin(895, "aug_prisma", Weapon.WeaponType.AUG.getDisplayName(), "Momentum", InventoryItem.Rarity.PINK, 480.0f);
        prismaWeapons[3] = addSkin(896, "xm1014_prisma", Weapon.WeaponType.XM1014.getDisplayName(), "Incinegator", InventoryItem.Rarity.PINK, 990.0f);
        prismaWeapons[4] = addSkin(897, "revolver_prisma", Weapon.WeaponType.REVOLVER.getDisplayName(), "Skull Crusher", InventoryItem.Rarity.PINK, 1473.0f);
        prismaWeapons[5] = addSkin(898, "awp_prisma", Weapon.WeaponType.AWP.getDisplayName(), "Atheris", InventoryItem.Rarity.PURPLE, 440.0f);
        prismaWeapons[6] = addSkin(899, "deagle_prisma", Weapon.WeaponType.DEAGLE.getDisplayName(), "Light Rail", InventoryItem.Rarity.PURPLE, 363.0f);
        prismaWeapons[7] = addSkin(900, "ump45_prisma", Weapon.WeaponType.UMP45.getDisplayName(), "Moonrise", InventoryItem.Rarity.PURPLE, 273.0f);
        prismaWeapons[8] = addSkin(901, "tec9_prisma", Weapon.WeaponType.TEC9.getDisplayName(), "Bamboozle", InventoryItem.Rarity.PURPLE, 438.0f);
        prismaWeapons[9] = addSkin(902, "mp5sd_prisma", Weapon.WeaponType.MP5SD.getDisplayName(), "Gauss", InventoryItem.Rarity.PURPLE, 246.0f);
        prismaWeapons[10] = addSkin(903, "ak47_prisma", Weapon.WeaponType.AK47.getDisplayName(), "Uncharted", InventoryItem.Rarity.BLUE, 38.0f);
        prismaWeapons[11] = addSkin(904, "p250_prisma", Weapon.WeaponType.P250.getDisplayName(), "Verdigris", InventoryItem.Rarity.BLUE, 17.0f);
        prismaWeapons[12] = addSkin(905, "p90_prisma", Weapon.WeaponType.P90.getDisplayName(), "Off World", InventoryItem.Rarity.BLUE, 29.0f);
        prismaWeapons[13] = addSkin(906, "mac10_prisma", Weapon.WeaponType.MAC10.getDisplayName(), "Whitefish", InventoryItem.Rarity.BLUE, 6.0f);
        prismaWeapons[14] = addSkin(907, "galil_prisma", Weapon.WeaponType.GALIL.getDisplayName(), "Akoben", InventoryItem.Rarity.BLUE, 17.0f);
        prismaWeapons[15] = addSkin(908, "famas_prisma", Weapon.WeaponType.FAMAS.getDisplayName(), "Crypsis", InventoryItem.Rarity.BLUE, 34.0f);
        prismaWeapons[16] = addSkin(909, "mp7_prisma", Weapon.WeaponType.MP7.getDisplayName(), "Mischief", InventoryItem.Rarity.BLUE, 23.0f);
        addCase(892, "case_prisma", "Prisma Case", 31.11f, prismaWeapons, navajaKnives, stilettoKnives, talonKnives, ursusKnives);
        // The pool named classic is passed only to the CS20 case, as its single pool.
        final Knife[] classic = {
                addKnife(963, "knife_classic", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.BASIC, 541.32f),
                addKnife(964, "knife_classic_fade", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.FADE, 412.21f),
                addKnife(965, "knife_classic_crimson", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.CRIMSON, 624.12f),
                addKnife(966, "knife_classic_slaughter", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.SLAUGHTER, 2159.3f),
                addKnife(967, "knife_classic_night", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.NIGHT, 1500.5f),
                addKnife(968, "knife_classic_scorched", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.SCORCHED, 1230.9f),
                addKnife(969, "knife_classic_case", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.CASE, 486.21f),
                addKnife(970, "knife_classic_blue", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.BLUE, 178.25f),
                addKnife(971, "knife_classic_stained", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.STAINED, 324.55f),
                addKnife(972, "knife_classic_boreal", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.BOREAL, 145.26f),
                addKnife(973, "knife_classic_forest", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.FOREST, 842.32f),
                addKnife(974, "knife_classic_urban", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.URBAN, 214.25f),
                addKnife(975, "knife_classic_safari", 0, 8, 55.0f, Knife.SlotIds.CLASSIC, Knife.Finish.SAFARI, 269.12f) };
        // The paracord, nomad, skeleton and survival pools cover ids 976..1027 without gaps. They
        // are passed together only to the Shattered case.
        final Knife[] paracordPool = new Knife[13];
        paracordPool[0] = addKnife(976, "knife_paracord", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.BASIC, 541.32f);
        paracordPool[1] = addKnife(977, "knife_paracord_fade", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.FADE, 512.21f);
        paracordPool[2] = addKnife(978, "knife_paracord_slaughter", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.SLAUGHTER, 622.12f);
        paracordPool[3] = addKnife(979, "knife_paracord_crimson", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.CRIMSON, 2156.3f);
        paracordPool[4] = addKnife(980, "knife_paracord_blue", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.BLUE, 1200.5f);
        paracordPool[5] = addKnife(981, "knife_paracord_case", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.CASE, 1210.9f);
        paracordPool[6] = addKnife(982, "knife_paracord_boreal", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.BOREAL, 482.21f);
        paracordPool[7] = addKnife(983, "knife_paracord_forest", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.FOREST, 178.35f);
        paracordPool[8] = addKnife(984, "knife_paracord_stained", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.STAINED, 324.55f);
        paracordPool[9] = addKnife(985, "knife_paracord_night", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.NIGHT, 144.26f);
        paracordPool[10] = addKnife(986, "knife_paracord_scorched", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.SCORCHED, 852.32f);
        paracordPool[11] = addKnife(987, "knife_paracord_safari", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.SAFARI, 214.25f);
        paracordPool[12] = addKnife(988, "knife_paracord_urban", 0, 8, 55.0f, Knife.SlotIds.PARACORD, Knife.Finish.URBAN, 269.12f);
        final Knife[] nomadPool = new Knife[13];
        nomadPool[0] = addKnife(989, "knife_nomad", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.BASIC, 541.32f);
        nomadPool[1] = addKnife(990, "knife_nomad_fade", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.FADE, 115.21f);
        nomadPool[2] = addKnife(991, "knife_nomad_slaughter", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.SLAUGHTER, 614.12f);
        nomadPool[3] = addKnife(992, "knife_nomad_crimson", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.CRIMSON, 2559.3f);
        nomadPool[4] = addKnife(993, "knife_nomad_blue", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.BLUE, 100.0f);
        nomadPool[5] = addKnife(994, "knife_nomad_case", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.CASE, 1530.9f);
        nomadPool[6] = addKnife(995, "knife_nomad_boreal", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.BOREAL, 486.21f);
        nomadPool[7] = addKnife(996, "knife_nomad_forest", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.FOREST, 178.25f);
        nomadPool[8] = addKnife(997, "knife_nomad_stained", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.STAINED, 324.55f);
        nomadPool[9] = addKnife(998, "knife_nomad_night", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.NIGHT, 145.26f);
        nomadPool[10] = addKnife(999, "knife_nomad_scorched", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.SCORCHED, 842.32f);
        nomadPool[11] = addKnife(1000, "knife_nomad_safari", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.SAFARI, 25.25f);
        nomadPool[12] = addKnife(1001, "knife_nomad_urban", 0, 8, 55.0f, Knife.SlotIds.NOMAD, Knife.Finish.URBAN, 212.12f);
        final Knife[] skeletonPool = new Knife[13];
        skeletonPool[0] = addKnife(1002, "knife_skeleton", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.BASIC, 511.32f);
        skeletonPool[1] = addKnife(1003, "knife_skeleton_fade", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.FADE, 412.21f);
        skeletonPool[2] = addKnife(1004, "knife_skeleton_slaughter", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.SLAUGHTER, 625.12f);
        skeletonPool[3] = addKnife(1005, "knife_skeleton_crimson", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.CRIMSON, 1159.3f);
        skeletonPool[4] = addKnife(1006, "knife_skeleton_blue", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.BLUE, 1520.5f);
        skeletonPool[5] = addKnife(1007, "knife_skeleton_case", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.CASE, 124.9f);
        skeletonPool[6] = addKnife(1008, "knife_skeleton_boreal", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.BOREAL, 486.21f);
        skeletonPool[7] = addKnife(1009, "knife_skeleton_forest", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.FOREST, 178.25f);
        skeletonPool[8] = addKnife(1010, "knife_skeleton_stained", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.STAINED, 41.55f);
        skeletonPool[9] = addKnife(1011, "knife_skeleton_night", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.NIGHT, 56.26f);
        skeletonPool[10] = addKnife(1012, "knife_skeleton_scorched", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.SCORCHED, 842.32f);
        skeletonPool[11] = addKnife(1013, "knife_skeleton_safari", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.SAFARI, 214.25f);
        skeletonPool[12] = addKnife(1014, "knife_skeleton_urban", 0, 8, 55.0f, Knife.SlotIds.SKELETON, Knife.Finish.URBAN, 269.12f);
        // The last knife here takes id 1027, the top index of items. One more id would not fit in
        // the 1028-slot array.
        final Knife[] survivalPool = new Knife[13];
        survivalPool[0] = addKnife(1015, "knife_survival", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.BASIC, 141.32f);
        survivalPool[1] = addKnife(1016, "knife_survival_fade", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.FADE, 422.22f);
        survivalPool[2] = addKnife(1017, "knife_survival_slaughter", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.SLAUGHTER, 644.12f);
        survivalPool[3] = addKnife(1018, "knife_survival_crimson", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.CRIMSON, 1156.5f);
        survivalPool[4] = addKnife(1019, "knife_survival_blue", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.BLUE, 1510.81f);
        survivalPool[5] = addKnife(1020, "knife_survival_case", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.CASE, 1230.1f);
        survivalPool[6] = addKnife(1021, "knife_survival_boreal", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.BOREAL, 186.22f);
        survivalPool[7] = addKnife(1022, "knife_survival_forest", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.FOREST, 55.25f);
        survivalPool[8] = addKnife(1023, "knife_survival_stained", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.STAINED, 21.54f);
        survivalPool[9] = addKnife(1024, "knife_survival_night", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.NIGHT, 142.26f);
        survivalPool[10] = addKnife(1025, "knife_survival_scorched", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.SCORCHED, 442.32f);
        survivalPool[11] = addKnife(1026, "knife_survival_safari", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.SAFARI, 114.25f);
        survivalPool[12] = addKnife(1027, "knife_survival_urban", 0, 8, 55.0f, Knife.SlotIds.SURVIVAL, Knife.Finish.URBAN, 169.12f);
        final String cs20Name = "CS20 Case";
        final Weapon[] cs20Weapons = new Weapon[16];
        cs20Weapons[0] = addSkin(911, "awp_cs20", Weapon.WeaponType.AWP.getDisplayName(), "Wildfire", InventoryItem.Rarity.RED, 780.0f);
        cs20Weapons[1] = addSkin(912, "famas_cs20", Weapon.WeaponType.FAMAS.getDisplayName(), "Commemoration", InventoryItem.Rarity.RED, 1167.0f);
        cs20Weapons[2] = addSkin(913, "mp9_cs20", Weapon.WeaponType.MP9.getDisplayName(), "Hydra", InventoryItem.Rarity.PINK, 708.0f);
        cs20Weapons[3] = addSkin(914, "aug_cs20", Weapon.WeaponType.AUG.getDisplayName(), "Death by Puppy", InventoryItem.Rarity.PINK, 213.0f);
        cs20Weapons[4] = addSkin(915, "p90_cs20", Weapon.WeaponType.P90.getDisplayName(), "Nostalgia", InventoryItem.Rarity.PINK, 772.0f);
        cs20Weapons[5] = addSkin(916, "mp5sd_cs20", Weapon.WeaponType.MP5SD.getDisplayName(), "Agent", InventoryItem.Rarity.PURPLE, 310.0f);
        cs20Weapons[6] = addSkin(917, "p250_cs20", Weapon.WeaponType.P250.getDisplayName(), "Inferno", InventoryItem.Rarity.PURPLE, 215.0f);
        cs20Weapons[7] = addSkin(918, "ump45_cs20", Weapon.WeaponType.UMP45.getDisplayName(), "Plastique", InventoryItem.Rarity.PURPLE, 224.0f);
        cs20Weapons[8] = addSkin(919, "fiveseven_cs20", Weapon.WeaponType.FIVESEVEN.getDisplayName(), "Buddy", InventoryItem.Rarity.PURPLE, 331.0f);
        cs20Weapons[9] = addSkin(920, "m249_cs20", Weapon.WeaponType.M249.getDisplayName(), "Aztec", InventoryItem.Rarity.PURPLE, 428.0f);
        cs20Weapons[10] = addSkin(921, "glock_cs20", Weapon.WeaponType.GLOCK.getDisplayName(), "Sacrifice", InventoryItem.Rarity.BLUE, 5.0f);
        cs20Weapons[11] = addSkin(922, "mac10_cs20", Weapon.WeaponType.MAC10.getDisplayName(), "Classic Crate", InventoryItem.Rarity.BLUE, 33.0f);
        cs20Weapons[12] = addSkin(923, "tec9_cs20", Weapon.WeaponType.TEC9.getDisplayName(), "Flash Out", InventoryItem.Rarity.BLUE, 32.0f);
        cs20Weapons[13] = addSkin(924, "dual_cs20", Weapon.WeaponType.DUAL.getDisplayName(), "Elite 1.6", InventoryItem.Rarity.BLUE, 8.0f);
        cs20Weapons[14] = addSkin(925, "mag7_cs20", Weapon.WeaponType.MAG7.getDisplayName(), "Popdog", InventoryItem.Rarity.BLUE, 14.0f);
        cs20Weapons[15] = addSkin(926, "scar_cs20", Weapon.WeaponType.SCAR.getDisplayName(), "Assault", InventoryItem.Rarity.BLUE, 30.0f);
        // CS20 receives only the classic pool, wrapped in an explicit outer array.
        addCase(910, "case_cs20", cs20Name, 31.15f, cs20Weapons, new InventoryItem[][] { classic });
        final String shatteredName = "Shattered Case";
        final Weapon[] shatteredWeapons = new Weapon[17];
        shatteredWeapons[0] = addSkin(928, "awp_shattered", Weapon.WeaponType.AWP.getDisplayName(), "Containment Breach", InventoryItem.Rarity.RED, 779.0f);
        shatteredWeapons[1] = addSkin(929, "mac10_shattered", Weapon.WeaponType.MAC10.getDisplayName(), "Stalker", InventoryItem.Rarity.RED, 1115.0f);
        shatteredWeapons[2] = addSkin(930, "sg553_shattered", Weapon.WeaponType.SG553.getDisplayName(), "Colony IV", InventoryItem.Rarity.PINK, 701.0f);
        shatteredWeapons[3] = addSkin(931, "ssg08_shattered", Weapon.WeaponType.SSG08.getDisplayName(), "Bloodshot", InventoryItem.Rarity.PINK, 777.0f);
        shatteredWeapons[4] = addSkin(932, "tec9_shattered", Weapon.WeaponType.TEC9.getDisplayName(), "Decimator", InventoryItem.Rarity.PINK, 1024.0f);
        shatteredWeapons[5] = addSkin(933, "ak47_shattered", Weapon.WeaponType.AK47.getDisplayName(), "Rat Rod", InventoryItem.Rarity.PURPLE, 468.0f);
        shatteredWeapons[6] = addSkin(934, "aug_shattered", Weapon.WeaponType.AUG.getDisplayName(), "Arctic Wolf", InventoryItem.Rarity.PURPLE, 426.0f);
        shatteredWeapons[7] = addSkin(935, "mp7_shattered", Weapon.WeaponType.MP7.getDisplayName(), "Neon Ply", InventoryItem.Rarity.PURPLE, 421.0f);
        shatteredWeapons[8] = addSkin(936, "p2000_shattered", Weapon.WeaponType.P2000.getDisplayName(), "Obsidian", InventoryItem.Rarity.PURPLE, 476.0f);
        shatteredWeapons[9] = addSkin(937, "bizon_shattered", Weapon.WeaponType.BIZON.getDisplayName(), "Embargo", InventoryItem.Rarity.PURPLE, 371.0f);
        shatteredWeapons[10] = addSkin(938, "dual_shattered", Weapon.WeaponType.DUAL.getDisplayName(), "Balance", InventoryItem.Rarity.BLUE, 6.0f);
        shatteredWeapons[11] = addSkin(939, "scar_shattered", Weapon.WeaponType.SCAR.getDisplayName(), "Torn", InventoryItem.Rarity.BLUE, 11.0f);
        shatteredWeapons[12] = addSkin(940, "mp5sd_shattered", Weapon.WeaponType.MP5SD.getDisplayName(), "Acid Wash", InventoryItem.Rarity.BLUE, 11.0f);
        shatteredWeapons[13] = addSkin(941, "revolver_shattered", Weapon.WeaponType.REVOLVER.getDisplayName(), "Memento", InventoryItem.Rarity.BLUE, 12.0f);
        shatteredWeapons[14] = addSkin(942, "m249_shattered", Weapon.WeaponType.M249.getDisplayName(), "Warbird", InventoryItem.Rarity.BLUE, 3.0f);
        shatteredWeapons[15] = addSkin(943, "g3sg1_shattered", Weapon.WeaponType.G3SG1.getDisplayName(), "Black Sand", InventoryItem.Rarity.BLUE, 14.0f);
        shatteredWeapons[16] = addSkin(944, "nova_shattered", Weapon.WeaponType.NOVA.getDisplayName(), "Plume", InventoryItem.Rarity.BLUE, 38.0f);
        // The pools are passed in the order skeleton, nomad, survival, paracord, which differs
        // from the order in which they were built.
        addCase(927, "case_shattered", shatteredName, 78.12f, shatteredWeapons, skeletonPool, nomadPool, survivalPool, paracordPool);
        final String prisma2Name = "Prisma2 Case";
        final Weapon[] prisma2Weapons = new Weapon[17];
        prisma2Weapons[0] = addSkin(946, "m4a1s_prisma2", Weapon.WeaponType.M4A1S.getDisplayName(), "Player Two", InventoryItem.Rarity.RED, 56.0f);
        prisma2Weapons[1] = addSkin(947, "glock_prisma2", Weapon.WeaponType.GLOCK.getDisplayName(), "Bullet Queen", InventoryItem.Rarity.RED, 1420.0f);
        prisma2Weapons[2] = addSkin(948, "ak47_prisma2", Weapon.WeaponType.AK47.getDisplayName(), "Phantom Disruptor", InventoryItem.Rarity.PINK, 981.0f);
        prisma2Weapons[3] = addSkin(949, "mac10_prisma2", Weapon.WeaponType.MAC10.getDisplayName(), "Disco Tech", InventoryItem.Rarity.PINK, 886.0f);
        prisma2Weapons[4] = addSkin(950, "mag7_prisma2", Weapon.WeaponType.MAG7.getDisplayName(), "Justice", InventoryItem.Rarity.PINK, 1182.0f);
        prisma2Weapons[5] = addSkin(951, "sg553_prisma2", Weapon.WeaponType.SG553.getDisplayName(), "Darkwing", InventoryItem.Rarity.PURPLE, 488.0f);
        prisma2Weapons[6] = addSkin(952, "ssg08_prisma2", Weapon.WeaponType.SSG08.getDisplayName(), "Fever Dream", InventoryItem.Rarity.PURPLE, 346.0f);
        prisma2Weapons[7] = addSkin(953, "sawedoff_prisma2", Weapon.WeaponType.SAWEDOFF.getDisplayName(), "Apocalypto", InventoryItem.Rarity.PURPLE, 421.0f);
        prisma2Weapons[8] = addSkin(954, "p2000_prisma2", Weapon.WeaponType.P2000.getDisplayName(), "Acid Etched", InventoryItem.Rarity.PURPLE, 326.0f);
        prisma2Weapons[9] = addSkin(955, "scar20_prisma2", Weapon.WeaponType.SCAR.getDisplayName(), "Enforcer", InventoryItem.Rarity.PURPLE, 462.0f);
        prisma2Weapons[10] = addSkin(956, "awp_prisma2", Weapon.WeaponType.AWP.getDisplayName(), "Capillary", InventoryItem.Rarity.BLUE, 27.0f);
        prisma2Weapons[11] = addSkin(957, "deagle_prisma2", Weapon.WeaponType.DEAGLE.getDisplayName(), "Blue Ply", InventoryItem.Rarity.BLUE, 4.0f);
        prisma2Weapons[12] = addSkin(958, "aug_prisma2", Weapon.WeaponType.AUG.getDisplayName(), "Tom Cat", InventoryItem.Rarity.BLUE, 1.0f);
        prisma2Weapons[13] = addSkin(959, "mp5sd_prisma2", Weapon.WeaponType.MP5SD.getDisplayName(), "Desert Strike", InventoryItem.Rarity.BLUE, 9.0f);
        prisma2Weapons[14] = addSkin(960, "cz75_prisma2", Weapon.WeaponType.CZ75.getDisplayName(), "Distressed", InventoryItem.Rarity.BLUE, 28.0f);
        prisma2Weapons[15] = addSkin(961, "negev_prisma2", Weapon.WeaponType.NEGEV.getDisplayName(), "Prototype", InventoryItem.Rarity.BLUE, 5.0f);
        prisma2Weapons[16] = addSkin(962, "revolver_prisma2", Weapon.WeaponType.REVOLVER.getDisplayName(), "Bone Forged", InventoryItem.Rarity.BLUE, 2.0f);
        // The last add call. After it, the constructor ends and items holds every entry built
        // above.
        addCase(945, "case_prisma2", prisma2Name, 6.0f, prisma2Weapons, navajaKnives, stilettoKnives, talonKnives, ursusKnives);
    }

    // Helpers that build catalog entries of each item kind and store them in the items array.

    private static final int MIN_NAME_LENGTH_FOR_NEW_LINE = 20;

    /**
     * Stores a mixed case at its id. title is the atlas key and name is the display text; only
     * name goes through wrapTitle. The pool varargs arrive as an array of arrays, one inner array
     * per group, and are passed to MixedCase as given.
     */
    private MixedCase addCase(int id, String title, String name, float price, Weapon[] weapons, InventoryItem[]... pool) {
        MixedCase item = new MixedCase(id, game.assets.get(Assets.itemsAtlas).findRegion(title), wrapTitle(name), price, weapons, pool);
        // Storing by id overwrites any earlier item in that slot. The returned object is the one
        // now in items, so callers can also place it into arrays.
        items[id] = item;
        return item;
    }

    /**
     * Same pattern as addCase, for stickers: title is the atlas key and the wrapped name is used
     * for display. The stickers are collected from varargs.
     */
    private StickerPack addCapsule(int id, String title, String name, float price, Sticker... pool) {
        StickerPack item = new StickerPack(id, game.assets.get(Assets.itemsAtlas).findRegion(title), wrapTitle(name), price, pool);
        items[id] = item;
        return item;
    }

    /**
     * Unlike the other container helpers, this one does not pass the name through wrapTitle. The
     * extra iconCaseImage string is passed straight to Crate.
     */
    private Crate addCrate(int id, String title, String iconCaseImage, String name, float price, Weapon[] weapons) {
        Crate item = new Crate(id, game.assets.get(Assets.itemsAtlas).findRegion(title), iconCaseImage, name, price, weapons);
        items[id] = item;
        return item;
    }

    /**
     * Collections carry one weapon array and no pool groups; the display name is wrapped as for
     * cases.
     */
    private WeaponBundle addCollection(int id, String title, String name, float price, Weapon[] weapons) {
        WeaponBundle item = new WeaponBundle(id, game.assets.get(Assets.itemsAtlas).findRegion(title), wrapTitle(name), price, weapons);
        items[id] = item;
        return item;
    }

    /**
     * The kind is reduced by one before Knife.getName, so each SlotIds value reaches it one lower.
     * The finish text comes from finish.label, and the trailing false is passed unchanged for
     * every knife built here.
     */
    private Knife addKnife(int id, String name, int padX, int padY, float rotation, int kind, Knife.Finish finish, float price) {
        Knife item = new Knife(id, game.assets.get(Assets.itemsAtlas).findRegion(name), padX, padY, rotation, Knife.getName(kind - 1), finish.label, price, false);
        items[id] = item;
        return item;
    }

    private Knife addKnife(int id, String name, int kind, Knife.Finish finish, float price) {
        // Knives added here pass zero for the padding and rotation arguments.
        Knife item = new Knife(id, game.assets.get(Assets.itemsAtlas).findRegion(name), 0, 0, 0.0f, Knife.getName(kind - 1), finish.label, price, false);
        items[id] = item;
        return item;
    }

    /**
     * Gloves get zero padding and rotation. Their kind is reduced by one before Glove.getName, the
     * same shift that addKnife applies.
     */
    private Glove addGlove(int id, String name, int kind, String finish, float price) {
        Glove item = new Glove(id, game.assets.get(Assets.itemsAtlas).findRegion(name), 0, 0, 0.0f, Glove.getName(kind - 1), finish, price);
        items[id] = item;
        return item;
    }

    /**
     * In every call, shortName receives the weapon type's display name and additionalImage the
     * skin name. The false flag is passed for every skin.
     */
    private Weapon addSkin(int id, String name, String shortName, String additionalImage, InventoryItem.Rarity rarity, float price) {
        Weapon item = new Weapon(id, game.assets.get(Assets.itemsAtlas).findRegion(name), shortName, additionalImage, rarity, price, false);
        items[id] = item;
        return item;
    }

    /**
     * In every call, the texture parameter receives the sticker's display text, such as "Bash".
     */
    private Sticker addSticker(int id, String name, String texture, InventoryItem.Rarity rarity, float price) {
        Sticker item = new Sticker(id, game.assets.get(Assets.itemsAtlas).findRegion(name), texture, rarity, price);
        items[id] = item;
        return item;
    }

    /**
     * Music kits are LockableItems with zero padding and rotation. Every kit passes the fixed
     * string "Music" just before its own title.
     */
    private LockableItem addMusicKit(int id, String name, String texture, InventoryItem.Rarity rarity, float price) {
        LockableItem item = new LockableItem(id, game.assets.get(Assets.itemsAtlas).findRegion(name), 0, 0, 0.0f, "Music", texture, rarity, price);
        items[id] = item;
        return item;
    }

    // Always stored in slot 700 of the catalog.
    private VariantItem addMusicCollection(String title, String name, InventoryItem.Rarity rarity, LockableItem[] items, LockableItem[] types) {
        // The id 700 and the price 100 are fixed here, so calling this helper a second time would
        // replace the earlier collection.
        VariantItem item = new VariantItem(700, game.assets.get(Assets.itemsAtlas).findRegion(title), 0, 0, 0.0f, wrapTitle(name), rarity, 100.0f, items, types);
        // The parameter named items hides the field, so the field must be written through
        // this.items; a bare items here would refer to the LockableItem array argument.
        this.items[700] = item;
        return item;
    }

    // Breaks long names onto two lines before the second-to-last (four or more words) or last word.
    private static String wrapTitle(String name) {
        // Names shorter than 20 characters are returned unchanged. For example, "Howl Case" has 9
        // characters and keeps its single line.
        if (name.length() >= MIN_NAME_LENGTH_FOR_NEW_LINE) {
            // Splits on single spaces. A name with no space gives one part, and the replace below
            // then finds nothing to change, so the name comes back unbroken.
            String[] parts = name.split(" ");
            // With four or more words, the break goes before the second-to-last word. For example,
            // "The First Music Collection" (26 characters) becomes "The First" over "Music
            // Collection".
            if (parts.length >= 4) {
                // String.replace changes every occurrence. If the same space-prefixed text also
                // appears earlier in the name, or as the start of a longer word, that spot gets a
                // line break too.
                return name.replace(" " + parts[parts.length - 2], "\n" + parts[parts.length - 2]);
            } else {
                // With two or three words, the break goes before the last word. If the noun were
                // "Case", "Operation Wildfire Case" (23 characters) would become "Operation
                // Wildfire" over "Case".
                return name.replace(" " + parts[parts.length - 1], "\n" + parts[parts.length - 1]);
            }
        } else {
            return name;
        }
    }

}
