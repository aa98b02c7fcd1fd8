/*
 * Maps each of 794 color names to its own int, as public static final fields that other code reads
 * by name, such as R$color.WHITE. The numbers start at 2131034112 and go up by exactly one per
 * field in declaration order, ending at 2131034905 (2131034905 − 2131034112 + 1 = 794), so no two
 * fields share a value. The names are sorted by character code, so all uppercase names come before
 * all lowercase ones, and a name's place in that order sets its number. Nothing runs or changes at
 * run time; the class only carries these constants.
 */
package com.ralvador.sport.match;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated from outside; callers use only its static fields. Each field is a static final int
 * set from a literal, so Java treats it as a compile-time constant. Code that reads one gets the
 * number itself built in, so a changed value reaches that code only once it is compiled again. The
 * constants can also be used as switch case labels, and because every value is distinct, any mix
 * of them can share one switch without a duplicate-label error.
 */
public final class R$color {
    /**
     * First and lowest value in the table. Every later field is this number plus the field's
     * zero-based position in declaration order. Example: ANTIQUEWHITE, at position 1, is
     * 2131034112 + 1 = 2131034113, and AQUA, at position 2, is 2131034114. To find a name from a
     * number, subtract 2131034112 and count that many fields down from here.
     */
    public static final int ALICEBLUE = 2131034112;
    public static final int ANTIQUEWHITE = 2131034113;
    public static final int AQUA = 2131034114;
    public static final int AQUAMARINE = 2131034115;
    public static final int AZURE = 2131034116;
    public static final int BEIGE = 2131034117;
    public static final int BISQUE = 2131034118;
    /**
     * Java names are case-sensitive, so this uppercase BLACK is a different field from the
     * lowercase black further down. They hold different numbers: 2131034119 here and 2131034662
     * there. Code that picks one by name gets only that one, and two ids are never equal just
     * because their names look alike.
     */
    public static final int BLACK = 2131034119;
    /**
     * Starts the first group of ten fields with suffixes A010 to A100 in steps of 10, all sharing
     * one base name. This group runs from 2131034120 (BLACK_A010) to 2131034129 (BLACK_A100). The
     * A010…A100 suffixes have the same number of digits, so character order matches their numeric
     * order. Within each group, the value for suffix A0k0 is the group's first value plus k − 1.
     */
    public static final int BLACK_A010 = 2131034120;
    public static final int BLACK_A020 = 2131034121;
    public static final int BLACK_A030 = 2131034122;
    public static final int BLACK_A040 = 2131034123;
    public static final int BLACK_A050 = 2131034124;
    public static final int BLACK_A060 = 2131034125;
    public static final int BLACK_A070 = 2131034126;
    public static final int BLACK_A080 = 2131034127;
    public static final int BLACK_A090 = 2131034128;
    public static final int BLACK_A100 = 2131034129;
    /**
     * Comes after the whole BLACK group because names are compared one character at a time.
     * "BLACK" and "BLANCHEDALMOND" first differ at their fourth character, where 'C' comes before
     * 'N'. So every BLACK and BLACK_ name sorts, and is numbered, before BLANCHEDALMOND.
     */
    public static final int BLANCHEDALMOND = 2131034130;
    public static final int BLUE = 2131034131;
    /**
     * Sits between BLUE and BLUE_A010 because 'V' (code 86) comes before '_' (code 95). A name
     * that goes on with a letter therefore sorts ahead of one that goes on with an underscore.
     * GREENYELLOW before GREEN_A010 and WHITESMOKE before WHITE_A010 follow the same rule.
     */
    public static final int BLUEVIOLET = 2131034132;
    public static final int BLUE_A010 = 2131034133;
    public static final int BLUE_A020 = 2131034134;
    public static final int BLUE_A030 = 2131034135;
    public static final int BLUE_A040 = 2131034136;
    public static final int BLUE_A050 = 2131034137;
    public static final int BLUE_A060 = 2131034138;
    public static final int BLUE_A070 = 2131034139;
    public static final int BLUE_A080 = 2131034140;
    public static final int BLUE_A090 = 2131034141;
    public static final int BLUE_A100 = 2131034142;
    public static final int BROWN = 2131034143;
    public static final int BURLYWOOD = 2131034144;
    public static final int CADETBLUE = 2131034145;
    public static final int CHARTREUSE = 2131034146;
    public static final int CHOCOLATE = 2131034147;
    /**
     * CLEAR, TRANSPARENT, colorTransparent, lib_transparent, lib_transparent_background,
     * transparent and translucent are all separate fields with separate numbers. Comparing ids
     * from two of these names never finds them equal, whatever the names suggest.
     */
    public static final int CLEAR = 2131034148;
    public static final int CORAL = 2131034149;
    public static final int CORNFLOWERBLUE = 2131034150;
    public static final int CORNSILK = 2131034151;
    public static final int CRIMSON = 2131034152;
    public static final int CYAN = 2131034153;
    public static final int DARKBLUE = 2131034154;
    public static final int DARKCYAN = 2131034155;
    public static final int DARKGOLDENROD = 2131034156;
    public static final int DARKGRAY = 2131034157;
    public static final int DARKGREEN = 2131034158;
    public static final int DARKKHAKI = 2131034159;
    public static final int DARKMAGENTA = 2131034160;
    public static final int DARKOLIVEGREEN = 2131034161;
    public static final int DARKORANGE = 2131034162;
    public static final int DARKORCHID = 2131034163;
    public static final int DARKRED = 2131034164;
    public static final int DARKSALMON = 2131034165;
    public static final int DARKSEAGREEN = 2131034166;
    public static final int DARKSLATEBLUE = 2131034167;
    public static final int DARKSLATEGRAY = 2131034168;
    public static final int DARKTURQUOISE = 2131034169;
    public static final int DARKVIOLET = 2131034170;
    public static final int DEEPPINK = 2131034171;
    public static final int DEEPSKYBLUE = 2131034172;
    public static final int DIMGRAY = 2131034173;
    public static final int DODGERBLUE = 2131034174;
    public static final int FIREBRICK = 2131034175;
    public static final int FLORALWHITE = 2131034176;
    public static final int FORESTGREEN = 2131034177;
    public static final int FUCHSIA = 2131034178;
    public static final int GAINSBORO = 2131034179;
    public static final int GHOSTWHITE = 2131034180;
    public static final int GOLD = 2131034181;
    public static final int GOLDENROD = 2131034182;
    /**
     * Plain GRAY comes before the GRAY_ families because a name that ends sorts ahead of any
     * longer name that starts with it. Its value 2131034183 is therefore one less than
     * GRAY_050_A010.
     */
    public static final int GRAY = 2131034183;
    /**
     * Starts the first of nine GRAY_ levels: 050, 100, 200 and so on up to 900, each with the ten
     * suffixes A010 to A100. That gives 9 × 10 = 90 fields, from 2131034184 to 2131034273, and
     * then GRAY_900_A100 at 2131034283. Check: 2131034283 − 2131034184 + 1 = 100, which counts all
     * ten GRAY_900 fields as well. The level numbers are zero-padded to three digits, so 050 sorts
     * before 100 ('0' before '1'), and character order matches numeric order.
     */
    public static final int GRAY_050_A010 = 2131034184;
    public static final int GRAY_050_A020 = 2131034185;
    public static final int GRAY_050_A030 = 2131034186;
    public static final int GRAY_050_A040 = 2131034187;
    public static final int GRAY_050_A050 = 2131034188;
    public static final int GRAY_050_A060 = 2131034189;
    public static final int GRAY_050_A070 = 2131034190;
    public static final int GRAY_050_A080 = 2131034191;
    public static final int GRAY_050_A090 = 2131034192;
    public static final int GRAY_050_A100 = 2131034193;
    /**
     * GRAY_100 starts ten places after GRAY_050_A010: 2131034184 + 10 = 2131034194. Each later
     * level starts ten higher again, so the first value of level n (counting 050 as level 0) is
     * 2131034184 + 10 × n. For GRAY_500, level 5, that gives 2131034234, matching GRAY_500_A010.
     */
    public static final int GRAY_100_A010 = 2131034194;
    public static final int GRAY_100_A020 = 2131034195;
    public static final int GRAY_100_A030 = 2131034196;
    public static final int GRAY_100_A040 = 2131034197;
    public static final int GRAY_100_A050 = 2131034198;
    public static final int GRAY_100_A060 = 2131034199;
    public static final int GRAY_100_A070 = 2131034200;
    public static final int GRAY_100_A080 = 2131034201;
    public static final int GRAY_100_A090 = 2131034202;
    public static final int GRAY_100_A100 = 2131034203;
    public static final int GRAY_200_A010 = 2131034204;
    public static final int GRAY_200_A020 = 2131034205;
    public static final int GRAY_200_A030 = 2131034206;
    public static final int GRAY_200_A040 = 2131034207;
    public static final int GRAY_200_A050 = 2131034208;
    public static final int GRAY_200_A060 = 2131034209;
    public static final int GRAY_200_A070 = 2131034210;
    public static final int GRAY_200_A080 = 2131034211;
    public static final int GRAY_200_A090 = 2131034212;
    public static final int GRAY_200_A100 = 2131034213;
    public static final int GRAY_300_A010 = 2131034214;
    public static final int GRAY_300_A020 = 2131034215;
    public static final int GRAY_300_A030 = 2131034216;
    public static final int GRAY_300_A040 = 2131034217;
    public static final int GRAY_300_A050 = 2131034218;
    public static final int GRAY_300_A060 = 2131034219;
    public static final int GRAY_300_A070 = 2131034220;
    public static final int GRAY_300_A080 = 2131034221;
    public static final int GRAY_300_A090 = 2131034222;
    public static final int GRAY_300_A100 = 2131034223;
    public static final int GRAY_400_A010 = 2131034224;
    public static final int GRAY_400_A020 = 2131034225;
    public static final int GRAY_400_A030 = 2131034226;
    public static final int GRAY_400_A040 = 2131034227;
    public static final int GRAY_400_A050 = 2131034228;
    public static final int GRAY_400_A060 = 2131034229;
    public static final int GRAY_400_A070 = 2131034230;
    public static final int GRAY_400_A080 = 2131034231;
    public static final int GRAY_400_A090 = 2131034232;
    public static final int GRAY_400_A100 = 2131034233;
    public static final int GRAY_500_A010 = 2131034234;
    public static final int GRAY_500_A020 = 2131034235;
    public static final int GRAY_500_A030 = 2131034236;
    public static final int GRAY_500_A040 = 2131034237;
    public static final int GRAY_500_A050 = 2131034238;
    public static final int GRAY_500_A060 = 2131034239;
    public static final int GRAY_500_A070 = 2131034240;
    public static final int GRAY_500_A080 = 2131034241;
    public static final int GRAY_500_A090 = 2131034242;
    public static final int GRAY_500_A100 = 2131034243;
    public static final int GRAY_600_A010 = 2131034244;
    public static final int GRAY_600_A020 = 2131034245;
    public static final int GRAY_600_A030 = 2131034246;
    public static final int GRAY_600_A040 = 2131034247;
    public static final int GRAY_600_A050 = 2131034248;
    public static final int GRAY_600_A060 = 2131034249;
    public static final int GRAY_600_A070 = 2131034250;
    public static final int GRAY_600_A080 = 2131034251;
    public static final int GRAY_600_A090 = 2131034252;
    public static final int GRAY_600_A100 = 2131034253;
    public static final int GRAY_700_A010 = 2131034254;
    public static final int GRAY_700_A020 = 2131034255;
    public static final int GRAY_700_A030 = 2131034256;
    public static final int GRAY_700_A040 = 2131034257;
    public static final int GRAY_700_A050 = 2131034258;
    public static final int GRAY_700_A060 = 2131034259;
    public static final int GRAY_700_A070 = 2131034260;
    public static final int GRAY_700_A080 = 2131034261;
    public static final int GRAY_700_A090 = 2131034262;
    public static final int GRAY_700_A100 = 2131034263;
    public static final int GRAY_800_A010 = 2131034264;
    public static final int GRAY_800_A020 = 2131034265;
    public static final int GRAY_800_A030 = 2131034266;
    public static final int GRAY_800_A040 = 2131034267;
    public static final int GRAY_800_A050 = 2131034268;
    public static final int GRAY_800_A060 = 2131034269;
    public static final int GRAY_800_A070 = 2131034270;
    public static final int GRAY_800_A080 = 2131034271;
    public static final int GRAY_800_A090 = 2131034272;
    public static final int GRAY_800_A100 = 2131034273;
    public static final int GRAY_900_A010 = 2131034274;
    public static final int GRAY_900_A020 = 2131034275;
    public static final int GRAY_900_A030 = 2131034276;
    public static final int GRAY_900_A040 = 2131034277;
    public static final int GRAY_900_A050 = 2131034278;
    public static final int GRAY_900_A060 = 2131034279;
    public static final int GRAY_900_A070 = 2131034280;
    public static final int GRAY_900_A080 = 2131034281;
    public static final int GRAY_900_A090 = 2131034282;
    public static final int GRAY_900_A100 = 2131034283;
    /**
     * GREEN, GREENYELLOW and then GREEN_A010 to GREEN_A100 follow the sort rule: the shorter name
     * first, then the letter-continued name, then the underscore-continued group. The ten GREEN_
     * fields take 2131034286 to 2131034295.
     */
    public static final int GREEN = 2131034284;
    public static final int GREENYELLOW = 2131034285;
    public static final int GREEN_A010 = 2131034286;
    public static final int GREEN_A020 = 2131034287;
    public static final int GREEN_A030 = 2131034288;
    public static final int GREEN_A040 = 2131034289;
    public static final int GREEN_A050 = 2131034290;
    public static final int GREEN_A060 = 2131034291;
    public static final int GREEN_A070 = 2131034292;
    public static final int GREEN_A080 = 2131034293;
    public static final int GREEN_A090 = 2131034294;
    public static final int GREEN_A100 = 2131034295;
    /**
     * Four HALF_CLEAR_ fields (ALICEBLUE, BLACK, GRAY, WHITE), ordered by the text after the
     * prefix. Each has its own number and none equals the plain ALICEBLUE, BLACK, GRAY or WHITE
     * field.
     */
    public static final int HALF_CLEAR_ALICEBLUE = 2131034296;
    public static final int HALF_CLEAR_BLACK = 2131034297;
    public static final int HALF_CLEAR_GRAY = 2131034298;
    public static final int HALF_CLEAR_WHITE = 2131034299;
    public static final int HONEYDEW = 2131034300;
    public static final int HOTPINK = 2131034301;
    public static final int INDIANRED = 2131034302;
    public static final int INDIGO = 2131034303;
    public static final int IVORY = 2131034304;
    public static final int KHAKI = 2131034305;
    public static final int LAVENDER = 2131034306;
    public static final int LAVENDERBLUSH = 2131034307;
    public static final int LAWNGREEN = 2131034308;
    public static final int LEMONCHIFFON = 2131034309;
    public static final int LIGHTBLUE = 2131034310;
    public static final int LIGHTCORAL = 2131034311;
    public static final int LIGHTCYAN = 2131034312;
    public static final int LIGHTGOLDENRODYELLOW = 2131034313;
    public static final int LIGHTGRAY = 2131034314;
    public static final int LIGHTGREEN = 2131034315;
    public static final int LIGHTPINK = 2131034316;
    public static final int LIGHTSALMON = 2131034317;
    public static final int LIGHTSEAGREEN = 2131034318;
    public static final int LIGHTSKYBLUE = 2131034319;
    public static final int LIGHTSLATEGRAY = 2131034320;
    public static final int LIGHTSTEELBLUE = 2131034321;
    public static final int LIGHTYELLOW = 2131034322;
    /**
     * LIME sorts directly before LIMEGREEN because a name that ends comes before a longer name
     * sharing its whole text. The two values differ by one: 2131034323 and 2131034324.
     */
    public static final int LIME = 2131034323;
    public static final int LIMEGREEN = 2131034324;
    public static final int LINEN = 2131034325;
    public static final int MAGENTA = 2131034326;
    public static final int MAROON = 2131034327;
    public static final int MEDIUMAQUAMARINE = 2131034328;
    public static final int MEDIUMBLUE = 2131034329;
    public static final int MEDIUMORCHID = 2131034330;
    public static final int MEDIUMPURPLE = 2131034331;
    public static final int MEDIUMSEAGREEN = 2131034332;
    public static final int MEDIUMSLATEBLUE = 2131034333;
    public static final int MEDIUMSPRINGGREEN = 2131034334;
    public static final int MEDIUMTURQUOISE = 2131034335;
    public static final int MEDIUMVIOLETRED = 2131034336;
    public static final int MIDNIGHTBLUE = 2131034337;
    public static final int MINTCREAM = 2131034338;
    public static final int MISTYROSE = 2131034339;
    public static final int MOCCASIN = 2131034340;
    public static final int NAVAJOWHITE = 2131034341;
    public static final int NAVY = 2131034342;
    public static final int OLDLACE = 2131034343;
    public static final int OLIVE = 2131034344;
    public static final int OLIVEDRAB = 2131034345;
    public static final int ORANGE = 2131034346;
    public static final int ORANGERED = 2131034347;
    public static final int ORCHID = 2131034348;
    public static final int PALEGOLDENROD = 2131034349;
    public static final int PALEGREEN = 2131034350;
    public static final int PALETURQUOISE = 2131034351;
    public static final int PALEVIOLETRED = 2131034352;
    public static final int PAPAYAWHIP = 2131034353;
    public static final int PEACHPUFF = 2131034354;
    public static final int PERU = 2131034355;
    public static final int PINK = 2131034356;
    public static final int PLUM = 2131034357;
    public static final int POWDERBLUE = 2131034358;
    public static final int PURPLE = 2131034359;
    /**
     * PURPLE_A010 to PURPLE_A100 take 2131034360 to 2131034369, right after plain PURPLE at
     * 2131034359. The lowercase purple and purple2 fields further down are separate, with
     * different values.
     */
    public static final int PURPLE_A010 = 2131034360;
    public static final int PURPLE_A020 = 2131034361;
    public static final int PURPLE_A030 = 2131034362;
    public static final int PURPLE_A040 = 2131034363;
    public static final int PURPLE_A050 = 2131034364;
    public static final int PURPLE_A060 = 2131034365;
    public static final int PURPLE_A070 = 2131034366;
    public static final int PURPLE_A080 = 2131034367;
    public static final int PURPLE_A090 = 2131034368;
    public static final int PURPLE_A100 = 2131034369;
    /**
     * Three QUARTER_CLEAR_ fields (BLACK, GRAY, WHITE), one fewer than the HALF_CLEAR_ set, which
     * also has ALICEBLUE. A caller that needs a QUARTER_CLEAR_ALICEBLUE will find no such field.
     */
    public static final int QUARTER_CLEAR_BLACK = 2131034370;
    public static final int QUARTER_CLEAR_GRAY = 2131034371;
    public static final int QUARTER_CLEAR_WHITE = 2131034372;
    /**
     * Uppercase RED is 2131034373. The lowercase red field lower in the table is a different
     * field, holding 2131034849.
     */
    public static final int RED = 2131034373;
    /**
     * Starts nine RED_ levels, 050 to 900, each with ten suffixes, laid out like the GRAY_ levels.
     * They run from 2131034374 to 2131034473, and level n (050 as level 0) starts at 2131034374 +
     * 10 × n. For example, RED_300_A010 is level 3 and equals 2131034374 + 30 = 2131034404.
     */
    public static final int RED_050_A010 = 2131034374;
    public static final int RED_050_A020 = 2131034375;
    public static final int RED_050_A030 = 2131034376;
    public static final int RED_050_A040 = 2131034377;
    public static final int RED_050_A050 = 2131034378;
    public static final int RED_050_A060 = 2131034379;
    public static final int RED_050_A070 = 2131034380;
    public static final int RED_050_A080 = 2131034381;
    public static final int RED_050_A090 = 2131034382;
    public static final int RED_050_A100 = 2131034383;
    public static final int RED_100_A010 = 2131034384;
    public static final int RED_100_A020 = 2131034385;
    public static final int RED_100_A030 = 2131034386;
    public static final int RED_100_A040 = 2131034387;
    public static final int RED_100_A050 = 2131034388;
    public static final int RED_100_A060 = 2131034389;
    public static final int RED_100_A070 = 2131034390;
    public static final int RED_100_A080 = 2131034391;
    public static final int RED_100_A090 = 2131034392;
    public static final int RED_100_A100 = 2131034393;
    public static final int RED_200_A010 = 2131034394;
    public static final int RED_200_A020 = 2131034395;
    public static final int RED_200_A030 = 2131034396;
    public static final int RED_200_A040 = 2131034397;
    public static final int RED_200_A050 = 2131034398;
    public static final int RED_200_A060 = 2131034399;
    public static final int RED_200_A070 = 2131034400;
    public static final int RED_200_A080 = 2131034401;
    public static final int RED_200_A090 = 2131034402;
    public static final int RED_200_A100 = 2131034403;
    public static final int RED_300_A010 = 2131034404;
    public static final int RED_300_A020 = 2131034405;
    public static final int RED_300_A030 = 2131034406;
    public static final int RED_300_A040 = 2131034407;
    public static final int RED_300_A050 = 2131034408;
    public static final int RED_300_A060 = 2131034409;
    public static final int RED_300_A070 = 2131034410;
    public static final int RED_300_A080 = 2131034411;
    public static final int RED_300_A090 = 2131034412;
    public static final int RED_300_A100 = 2131034413;
    public static final int RED_400_A010 = 2131034414;
    public static final int RED_400_A020 = 2131034415;
    public static final int RED_400_A030 = 2131034416;
    public static final int RED_400_A040 = 2131034417;
    public static final int RED_400_A050 = 2131034418;
    public static final int RED_400_A060 = 2131034419;
    public static final int RED_400_A070 = 2131034420;
    public static final int RED_400_A080 = 2131034421;
    public static final int RED_400_A090 = 2131034422;
    public static final int RED_400_A100 = 2131034423;
    public static final int RED_500_A010 = 2131034424;
    public static final int RED_500_A020 = 2131034425;
    public static final int RED_500_A030 = 2131034426;
    public static final int RED_500_A040 = 2131034427;
    public static final int RED_500_A050 = 2131034428;
    public static final int RED_500_A060 = 2131034429;
    public static final int RED_500_A070 = 2131034430;
    public static final int RED_500_A080 = 2131034431;
    public static final int RED_500_A090 = 2131034432;
    public static final int RED_500_A100 = 2131034433;
    public static final int RED_600_A010 = 2131034434;
    public static final int RED_600_A020 = 2131034435;
    public static final int RED_600_A030 = 2131034436;
    public static final int RED_600_A040 = 2131034437;
    public static final int RED_600_A050 = 2131034438;
    public static final int RED_600_A060 = 2131034439;
    public static final int RED_600_A070 = 2131034440;
    public static final int RED_600_A080 = 2131034441;
    public static final int RED_600_A090 = 2131034442;
    public static final int RED_600_A100 = 2131034443;
    public static final int RED_700_A010 = 2131034444;
    public static final int RED_700_A020 = 2131034445;
    public static final int RED_700_A030 = 2131034446;
    public static final int RED_700_A040 = 2131034447;
    public static final int RED_700_A050 = 2131034448;
    public static final int RED_700_A060 = 2131034449;
    public static final int RED_700_A070 = 2131034450;
    public static final int RED_700_A080 = 2131034451;
    public static final int RED_700_A090 = 2131034452;
    public static final int RED_700_A100 = 2131034453;
    public static final int RED_800_A010 = 2131034454;
    public static final int RED_800_A020 = 2131034455;
    public static final int RED_800_A030 = 2131034456;
    public static final int RED_800_A040 = 2131034457;
    public static final int RED_800_A050 = 2131034458;
    public static final int RED_800_A060 = 2131034459;
    public static final int RED_800_A070 = 2131034460;
    public static final int RED_800_A080 = 2131034461;
    public static final int RED_800_A090 = 2131034462;
    public static final int RED_800_A100 = 2131034463;
    public static final int RED_900_A010 = 2131034464;
    public static final int RED_900_A020 = 2131034465;
    public static final int RED_900_A030 = 2131034466;
    public static final int RED_900_A040 = 2131034467;
    public static final int RED_900_A050 = 2131034468;
    public static final int RED_900_A060 = 2131034469;
    public static final int RED_900_A070 = 2131034470;
    public static final int RED_900_A080 = 2131034471;
    public static final int RED_900_A090 = 2131034472;
    public static final int RED_900_A100 = 2131034473;
    /**
     * The RED_A010 group comes after every numbered RED_ level because digits ('0' to '9', codes
     * 48 to 57) sort before uppercase letters ('A' is 65). RED_900_A100 at 2131034473 is directly
     * followed by RED_A010 at 2131034474.
     */
    public static final int RED_A010 = 2131034474;
    public static final int RED_A020 = 2131034475;
    public static final int RED_A030 = 2131034476;
    public static final int RED_A040 = 2131034477;
    public static final int RED_A050 = 2131034478;
    public static final int RED_A060 = 2131034479;
    public static final int RED_A070 = 2131034480;
    public static final int RED_A080 = 2131034481;
    public static final int RED_A090 = 2131034482;
    public static final int RED_A100 = 2131034483;
    public static final int ROSYBROWN = 2131034484;
    public static final int ROYALBLUE = 2131034485;
    public static final int SADDLEBROWN = 2131034486;
    public static final int SALMON = 2131034487;
    public static final int SANDYBROWN = 2131034488;
    public static final int SEAGREEN = 2131034489;
    public static final int SEASHELL = 2131034490;
    public static final int SIENNA = 2131034491;
    public static final int SILVER = 2131034492;
    public static final int SKYBLUE = 2131034493;
    public static final int SLATEBLUE = 2131034494;
    public static final int SLATEGRAY = 2131034495;
    public static final int SNOW = 2131034496;
    public static final int SPRINGGREEN = 2131034497;
    public static final int STEELBLUE = 2131034498;
    public static final int TAN = 2131034499;
    public static final int TEAL = 2131034500;
    /**
     * TEAL_ has the same nine levels of ten as GRAY_ and RED_. The fields run from 2131034501
     * (TEAL_050_A010) to 2131034600 (TEAL_900_A100), and plain TEAL at 2131034500 sits just before
     * them.
     */
    public static final int TEAL_050_A010 = 2131034501;
    public static final int TEAL_050_A020 = 2131034502;
    public static final int TEAL_050_A030 = 2131034503;
    public static final int TEAL_050_A040 = 2131034504;
    public static final int TEAL_050_A050 = 2131034505;
    public static final int TEAL_050_A060 = 2131034506;
    public static final int TEAL_050_A070 = 2131034507;
    public static final int TEAL_050_A080 = 2131034508;
    public static final int TEAL_050_A090 = 2131034509;
    public static final int TEAL_050_A100 = 2131034510;
    public static final int TEAL_100_A010 = 2131034511;
    public static final int TEAL_100_A020 = 2131034512;
    public static final int TEAL_100_A030 = 2131034513;
    public static final int TEAL_100_A040 = 2131034514;
    public static final int TEAL_100_A050 = 2131034515;
    public static final int TEAL_100_A060 = 2131034516;
    public static final int TEAL_100_A070 = 2131034517;
    public static final int TEAL_100_A080 = 2131034518;
    public static final int TEAL_100_A090 = 2131034519;
    public static final int TEAL_100_A100 = 2131034520;
    public static final int TEAL_200_A010 = 2131034521;
    public static final int TEAL_200_A020 = 2131034522;
    public static final int TEAL_200_A030 = 2131034523;
    public static final int TEAL_200_A040 = 2131034524;
    public static final int TEAL_200_A050 = 2131034525;
    public static final int TEAL_200_A060 = 2131034526;
    public static final int TEAL_200_A070 = 2131034527;
    public static final int TEAL_200_A080 = 2131034528;
    public static final int TEAL_200_A090 = 2131034529;
    public static final int TEAL_200_A100 = 2131034530;
    public static final int TEAL_300_A010 = 2131034531;
    public static final int TEAL_300_A020 = 2131034532;
    public static final int TEAL_300_A030 = 2131034533;
    public static final int TEAL_300_A040 = 2131034534;
    public static final int TEAL_300_A050 = 2131034535;
    public static final int TEAL_300_A060 = 2131034536;
    public static final int TEAL_300_A070 = 2131034537;
    public static final int TEAL_300_A080 = 2131034538;
    public static final int TEAL_300_A090 = 2131034539;
    public static final int TEAL_300_A100 = 2131034540;
    public static final int TEAL_400_A010 = 2131034541;
    public static final int TEAL_400_A020 = 2131034542;
    public static final int TEAL_400_A030 = 2131034543;
    public static final int TEAL_400_A040 = 2131034544;
    public static final int TEAL_400_A050 = 2131034545;
    public static final int TEAL_400_A060 = 2131034546;
    public static final int TEAL_400_A070 = 2131034547;
    public static final int TEAL_400_A080 = 2131034548;
    public static final int TEAL_400_A090 = 2131034549;
    public static final int TEAL_400_A100 = 2131034550;
    public static final int TEAL_500_A010 = 2131034551;
    public static final int TEAL_500_A020 = 2131034552;
    public static final int TEAL_500_A030 = 2131034553;
    public static final int TEAL_500_A040 = 2131034554;
    public static final int TEAL_500_A050 = 2131034555;
    public static final int TEAL_500_A060 = 2131034556;
    public static final int TEAL_500_A070 = 2131034557;
    public static final int TEAL_500_A080 = 2131034558;
    public static final int TEAL_500_A090 = 2131034559;
    public static final int TEAL_500_A100 = 2131034560;
    public static final int TEAL_600_A010 = 2131034561;
    public static final int TEAL_600_A020 = 2131034562;
    public static final int TEAL_600_A030 = 2131034563;
    public static final int TEAL_600_A040 = 2131034564;
    public static final int TEAL_600_A050 = 2131034565;
    public static final int TEAL_600_A060 = 2131034566;
    public static final int TEAL_600_A070 = 2131034567;
    public static final int TEAL_600_A080 = 2131034568;
    public static final int TEAL_600_A090 = 2131034569;
    public static final int TEAL_600_A100 = 2131034570;
    public static final int TEAL_700_A010 = 2131034571;
    public static final int TEAL_700_A020 = 2131034572;
    public static final int TEAL_700_A030 = 2131034573;
    public static final int TEAL_700_A040 = 2131034574;
    public static final int TEAL_700_A050 = 2131034575;
    public static final int TEAL_700_A060 = 2131034576;
    public static final int TEAL_700_A070 = 2131034577;
    public static final int TEAL_700_A080 = 2131034578;
    public static final int TEAL_700_A090 = 2131034579;
    public static final int TEAL_700_A100 = 2131034580;
    public static final int TEAL_800_A010 = 2131034581;
    public static final int TEAL_800_A020 = 2131034582;
    public static final int TEAL_800_A030 = 2131034583;
    public static final int TEAL_800_A040 = 2131034584;
    public static final int TEAL_800_A050 = 2131034585;
    public static final int TEAL_800_A060 = 2131034586;
    public static final int TEAL_800_A070 = 2131034587;
    public static final int TEAL_800_A080 = 2131034588;
    public static final int TEAL_800_A090 = 2131034589;
    public static final int TEAL_800_A100 = 2131034590;
    public static final int TEAL_900_A010 = 2131034591;
    public static final int TEAL_900_A020 = 2131034592;
    public static final int TEAL_900_A030 = 2131034593;
    public static final int TEAL_900_A040 = 2131034594;
    public static final int TEAL_900_A050 = 2131034595;
    public static final int TEAL_900_A060 = 2131034596;
    public static final int TEAL_900_A070 = 2131034597;
    public static final int TEAL_900_A080 = 2131034598;
    public static final int TEAL_900_A090 = 2131034599;
    public static final int TEAL_900_A100 = 2131034600;
    /**
     * THISTLE, TOMATO, TRANSPARENT and TURQUOISE are in character order: 'H' before 'O', then "TR"
     * before "TU". This puts THISTLE right after the last TEAL_ field.
     */
    public static final int THISTLE = 2131034601;
    public static final int TOMATO = 2131034602;
    /**
     * Uppercase TRANSPARENT, 2131034603, is a different field from lowercase transparent,
     * 2131034880, and from colorTransparent and lib_transparent.
     */
    public static final int TRANSPARENT = 2131034603;
    public static final int TURQUOISE = 2131034604;
    public static final int VIOLET = 2131034605;
    public static final int WHEAT = 2131034606;
    /**
     * WHITE, then WHITESMOKE, then the ten WHITE_ fields from 2131034609 to 2131034618. The
     * lowercase white field near the end of the table holds 2131034904, not this value.
     */
    public static final int WHITE = 2131034607;
    public static final int WHITESMOKE = 2131034608;
    public static final int WHITE_A010 = 2131034609;
    public static final int WHITE_A020 = 2131034610;
    public static final int WHITE_A030 = 2131034611;
    public static final int WHITE_A040 = 2131034612;
    public static final int WHITE_A050 = 2131034613;
    public static final int WHITE_A060 = 2131034614;
    public static final int WHITE_A070 = 2131034615;
    public static final int WHITE_A080 = 2131034616;
    public static final int WHITE_A090 = 2131034617;
    public static final int WHITE_A100 = 2131034618;
    /**
     * YELLOW and YELLOWGREEN come before the YELLOW_ group, which runs from 2131034621 to
     * 2131034630. YELLOW_A100 is the last uppercase name and has the highest uppercase value.
     */
    public static final int YELLOW = 2131034619;
    public static final int YELLOWGREEN = 2131034620;
    public static final int YELLOW_A010 = 2131034621;
    public static final int YELLOW_A020 = 2131034622;
    public static final int YELLOW_A030 = 2131034623;
    public static final int YELLOW_A040 = 2131034624;
    public static final int YELLOW_A050 = 2131034625;
    public static final int YELLOW_A060 = 2131034626;
    public static final int YELLOW_A070 = 2131034627;
    public static final int YELLOW_A080 = 2131034628;
    public static final int YELLOW_A090 = 2131034629;
    public static final int YELLOW_A100 = 2131034630;
    /**
     * First lowercase name. 'a' (code 97) comes after '_' (95) and after every uppercase letter,
     * so every lowercase field has a higher number than every uppercase field. This section starts
     * at 2131034631, one past YELLOW_A100. From here, fields with a shared prefix such as abc_,
     * design_, lib_color_ or mtrl_ stay next to each other only because they sort together, and
     * the numbers still rise by one each.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131034631;
    public static final int abc_background_cache_hint_selector_material_light = 2131034632;
    public static final int abc_btn_colored_borderless_text_material = 2131034633;
    public static final int abc_btn_colored_text_material = 2131034634;
    public static final int abc_color_highlight_material = 2131034635;
    public static final int abc_hint_foreground_material_dark = 2131034636;
    public static final int abc_hint_foreground_material_light = 2131034637;
    public static final int abc_input_method_navigation_guard = 2131034638;
    public static final int abc_primary_text_disable_only_material_dark = 2131034639;
    public static final int abc_primary_text_disable_only_material_light = 2131034640;
    public static final int abc_primary_text_material_dark = 2131034641;
    public static final int abc_primary_text_material_light = 2131034642;
    public static final int abc_search_url_text = 2131034643;
    public static final int abc_search_url_text_normal = 2131034644;
    public static final int abc_search_url_text_pressed = 2131034645;
    public static final int abc_search_url_text_selected = 2131034646;
    public static final int abc_secondary_text_material_dark = 2131034647;
    public static final int abc_secondary_text_material_light = 2131034648;
    public static final int abc_tint_btn_checkable = 2131034649;
    public static final int abc_tint_default = 2131034650;
    public static final int abc_tint_edittext = 2131034651;
    public static final int abc_tint_seek_thumb = 2131034652;
    public static final int abc_tint_spinner = 2131034653;
    public static final int abc_tint_switch_track = 2131034654;
    public static final int accent_material_dark = 2131034655;
    public static final int accent_material_light = 2131034656;
    public static final int background_floating_material_dark = 2131034657;
    public static final int background_floating_material_light = 2131034658;
    public static final int background_light_dark = 2131034659;
    public static final int background_material_dark = 2131034660;
    public static final int background_material_light = 2131034661;
    /**
     * black and black_b3 follow background_material_light because "bl" comes after "ba". This
     * black is 2131034662 and is a different field from uppercase BLACK at 2131034119.
     */
    public static final int black = 2131034662;
    public static final int black_b3 = 2131034663;
    /**
     * blue and blue2: the shorter name sorts first, so blue is 2131034664 and blue2 is 2131034665.
     * Neither equals uppercase BLUE, 2131034131.
     */
    public static final int blue = 2131034664;
    public static final int blue2 = 2131034665;
    public static final int bright_foreground_disabled_material_dark = 2131034666;
    public static final int bright_foreground_disabled_material_light = 2131034667;
    public static final int bright_foreground_inverse_material_dark = 2131034668;
    public static final int bright_foreground_inverse_material_light = 2131034669;
    public static final int bright_foreground_material_dark = 2131034670;
    public static final int bright_foreground_material_light = 2131034671;
    public static final int button_material_dark = 2131034672;
    public static final int button_material_light = 2131034673;
    public static final int cardview_dark_background = 2131034674;
    public static final int cardview_light_background = 2131034675;
    public static final int cardview_shadow_end_color = 2131034676;
    public static final int cardview_shadow_start_color = 2131034677;
    /**
     * The color-prefixed names show the case rules within the lowercase block. colorPrimaryDark
     * sorts before colorPrimary_clicked because 'D' (68) comes before '_' (95).
     * colorPrimary_clicked is 2131034682 and colorPrimary_clicked2 is 2131034683.
     */
    public static final int colorAccent = 2131034678;
    public static final int colorControlActivated = 2131034679;
    public static final int colorPrimary = 2131034680;
    public static final int colorPrimaryDark = 2131034681;
    public static final int colorPrimary_clicked = 2131034682;
    public static final int colorPrimary_clicked2 = 2131034683;
    public static final int colorSplashBackground = 2131034684;
    public static final int colorToolbarText = 2131034685;
    public static final int colorTransparent = 2131034686;
    public static final int contents_text = 2131034687;
    public static final int controller_bg_dark = 2131034688;
    public static final int controller_bg_light = 2131034689;
    public static final int create_match_bg = 2131034690;
    public static final int create_match_tips_bg = 2131034691;
    public static final int defaultDivisionLine = 2131034692;
    public static final int defaultHintText = 2131034693;
    public static final int defaultLinkText = 2131034694;
    public static final int defaultMainText = 2131034695;
    public static final int design_bottom_navigation_shadow_color = 2131034696;
    public static final int design_default_color_primary = 2131034697;
    public static final int design_default_color_primary_dark = 2131034698;
    public static final int design_error = 2131034699;
    public static final int design_fab_shadow_end_color = 2131034700;
    public static final int design_fab_shadow_mid_color = 2131034701;
    public static final int design_fab_shadow_start_color = 2131034702;
    public static final int design_fab_stroke_end_inner_color = 2131034703;
    public static final int design_fab_stroke_end_outer_color = 2131034704;
    public static final int design_fab_stroke_top_inner_color = 2131034705;
    public static final int design_fab_stroke_top_outer_color = 2131034706;
    public static final int design_snackbar_background_color = 2131034707;
    public static final int design_tint_password_toggle = 2131034708;
    public static final int dim_foreground_disabled_material_dark = 2131034709;
    public static final int dim_foreground_disabled_material_light = 2131034710;
    public static final int dim_foreground_material_dark = 2131034711;
    public static final int dim_foreground_material_light = 2131034712;
    public static final int div_f1f1f1 = 2131034713;
    public static final int encode_view = 2131034714;
    public static final int error_color_material_dark = 2131034715;
    public static final int error_color_material_light = 2131034716;
    public static final int foreground_material_dark = 2131034717;
    public static final int foreground_material_light = 2131034718;
    /**
     * green and green2 are consecutive, 2131034719 and 2131034720, and are separate from uppercase
     * GREEN, 2131034284.
     */
    public static final int green = 2131034719;
    public static final int green2 = 2131034720;
    public static final int highlighted_text_material_dark = 2131034721;
    public static final int highlighted_text_material_light = 2131034722;
    /**
     * Starts the lib_color_ fields. The _trans suffixes follow the same sort rules, so
     * lib_color_font2 is followed by lib_color_font2_trans30, _trans60 and _trans80 in that order.
     * Each of these is its own number, not derived from its base field at run time.
     */
    public static final int lib_color_answer_btn = 2131034723;
    public static final int lib_color_avatar_holder_image_color = 2131034724;
    public static final int lib_color_bg1 = 2131034725;
    public static final int lib_color_bg1_trans40 = 2131034726;
    public static final int lib_color_bg1_trans60 = 2131034727;
    public static final int lib_color_bg2 = 2131034728;
    public static final int lib_color_bg3 = 2131034729;
    public static final int lib_color_bg3_trans40 = 2131034730;
    public static final int lib_color_bg4 = 2131034731;
    public static final int lib_color_bg4_trans40 = 2131034732;
    public static final int lib_color_bg5 = 2131034733;
    public static final int lib_color_bg6 = 2131034734;
    public static final int lib_color_bg7 = 2131034735;
    public static final int lib_color_bg8 = 2131034736;
    public static final int lib_color_bg9 = 2131034737;
    public static final int lib_color_bg9_trans60 = 2131034738;
    public static final int lib_color_bg_green_pk = 2131034739;
    public static final int lib_color_bg_group_gallery = 2131034740;
    public static final int lib_color_bg_half_transparent = 2131034741;
    public static final int lib_color_bg_msg = 2131034742;
    public static final int lib_color_bg_my_level = 2131034743;
    public static final int lib_color_bg_pk_guest = 2131034744;
    public static final int lib_color_bg_player_team = 2131034745;
    public static final int lib_color_bg_transparent = 2131034746;
    public static final int lib_color_black_transform50 = 2131034747;
    public static final int lib_color_divider = 2131034748;
    public static final int lib_color_divider2 = 2131034749;
    public static final int lib_color_divider3 = 2131034750;
    public static final int lib_color_divider4 = 2131034751;
    public static final int lib_color_elite = 2131034752;
    public static final int lib_color_font1 = 2131034753;
    public static final int lib_color_font1_trans60 = 2131034754;
    public static final int lib_color_font2 = 2131034755;
    public static final int lib_color_font2_trans30 = 2131034756;
    public static final int lib_color_font2_trans60 = 2131034757;
    public static final int lib_color_font2_trans80 = 2131034758;
    public static final int lib_color_font3 = 2131034759;
    public static final int lib_color_font3_trans60 = 2131034760;
    public static final int lib_color_font4 = 2131034761;
    public static final int lib_color_font4_trans60 = 2131034762;
    public static final int lib_color_font5 = 2131034763;
    public static final int lib_color_font5_trans60 = 2131034764;
    public static final int lib_color_font6 = 2131034765;
    public static final int lib_color_font6_trans60 = 2131034766;
    public static final int lib_color_font7 = 2131034767;
    public static final int lib_color_font7_trans60 = 2131034768;
    public static final int lib_color_font7_trans80 = 2131034769;
    public static final int lib_color_font8 = 2131034770;
    public static final int lib_color_font8_trans60 = 2131034771;
    public static final int lib_color_font9 = 2131034772;
    public static final int lib_color_font9_trans60 = 2131034773;
    /**
     * lib_color_font_666 sorts after lib_color_font9_trans60 because '_' (95) comes after every
     * digit. lib_color_font_level then follows it because '6' comes before 'l'.
     */
    public static final int lib_color_font_666 = 2131034774;
    public static final int lib_color_font_level = 2131034775;
    public static final int lib_color_green = 2131034776;
    public static final int lib_color_label_default_bg = 2131034777;
    public static final int lib_color_mail_title_right_tab_selected = 2131034778;
    public static final int lib_color_pk_fail = 2131034779;
    public static final int lib_color_point = 2131034780;
    public static final int lib_color_reward_price = 2131034781;
    public static final int lib_color_slide_line = 2131034782;
    public static final int lib_color_slide_subtitle = 2131034783;
    public static final int lib_color_title = 2131034784;
    public static final int lib_color_title_divider = 2131034785;
    public static final int lib_color_title_divider_immersive = 2131034786;
    public static final int lib_color_title_divider_transparent = 2131034787;
    public static final int lib_color_title_immersive = 2131034788;
    public static final int lib_color_title_transparent = 2131034789;
    public static final int lib_color_trumpet_bg = 2131034790;
    public static final int lib_color_trumpet_red = 2131034791;
    public static final int lib_color_username_gold = 2131034792;
    public static final int lib_transparent = 2131034793;
    public static final int lib_transparent_background = 2131034794;
    public static final int login_txt = 2131034795;
    public static final int match_red_dot = 2131034796;
    /**
     * The material_ names are sorted by character, not by number. material_grey_50 comes after
     * material_grey_300 and before material_grey_600 because "5" sorts between "3" and "6". Its
     * value, 2131034804, lies between the two.
     */
    public static final int material_blue_grey_800 = 2131034797;
    public static final int material_blue_grey_900 = 2131034798;
    public static final int material_blue_grey_950 = 2131034799;
    public static final int material_deep_teal_200 = 2131034800;
    public static final int material_deep_teal_500 = 2131034801;
    public static final int material_grey_100 = 2131034802;
    public static final int material_grey_300 = 2131034803;
    public static final int material_grey_50 = 2131034804;
    public static final int material_grey_600 = 2131034805;
    public static final int material_grey_800 = 2131034806;
    public static final int material_grey_850 = 2131034807;
    public static final int material_grey_900 = 2131034808;
    /**
     * Starts the mtrl_ fields, 2131034809 through 2131034833. "mtrl" sorts after "material"
     * because 't' comes after 'a' at the second character.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131034809;
    public static final int mtrl_bottom_nav_item_tint = 2131034810;
    public static final int mtrl_btn_bg_color_disabled = 2131034811;
    public static final int mtrl_btn_bg_color_selector = 2131034812;
    public static final int mtrl_btn_ripple_color = 2131034813;
    public static final int mtrl_btn_text_btn_ripple_color = 2131034814;
    public static final int mtrl_btn_text_color_disabled = 2131034815;
    public static final int mtrl_btn_text_color_selector = 2131034816;
    public static final int mtrl_btn_transparent_bg_color = 2131034817;
    public static final int mtrl_chip_background_color = 2131034818;
    public static final int mtrl_chip_close_icon_tint = 2131034819;
    public static final int mtrl_chip_ripple_color = 2131034820;
    public static final int mtrl_chip_text_color = 2131034821;
    public static final int mtrl_fab_ripple_color = 2131034822;
    public static final int mtrl_scrim_color = 2131034823;
    public static final int mtrl_tabs_colored_ripple_color = 2131034824;
    public static final int mtrl_tabs_icon_color_selector = 2131034825;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131034826;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131034827;
    public static final int mtrl_tabs_ripple_color = 2131034828;
    public static final int mtrl_text_btn_text_color_selector = 2131034829;
    public static final int mtrl_textinput_default_box_stroke_color = 2131034830;
    public static final int mtrl_textinput_disabled_color = 2131034831;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131034832;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131034833;
    public static final int notification_action_color_filter = 2131034834;
    public static final int notification_icon_bg_color = 2131034835;
    public static final int notification_material_background_media_default_color = 2131034836;
    /**
     * Lowercase orange is 2131034837, separate from uppercase ORANGE at 2131034346.
     */
    public static final int orange = 2131034837;
    public static final int possible_result_points = 2131034838;
    public static final int primary_dark_material_dark = 2131034839;
    public static final int primary_dark_material_light = 2131034840;
    public static final int primary_material_dark = 2131034841;
    public static final int primary_material_light = 2131034842;
    public static final int primary_text_default_material_dark = 2131034843;
    public static final int primary_text_default_material_light = 2131034844;
    public static final int primary_text_disabled_material_dark = 2131034845;
    public static final int primary_text_disabled_material_light = 2131034846;
    /**
     * purple and purple2 are 2131034847 and 2131034848, and red follows at 2131034849. Each is a
     * different field from its uppercase counterpart (PURPLE, RED).
     */
    public static final int purple = 2131034847;
    public static final int purple2 = 2131034848;
    public static final int red = 2131034849;
    public static final int result_minor_text = 2131034850;
    public static final int result_points = 2131034851;
    public static final int result_text = 2131034852;
    public static final int result_view = 2131034853;
    public static final int ripple_material_dark = 2131034854;
    public static final int ripple_material_light = 2131034855;
    public static final int secondary_text_default_material_dark = 2131034856;
    public static final int secondary_text_default_material_light = 2131034857;
    public static final int secondary_text_disabled_material_dark = 2131034858;
    public static final int secondary_text_disabled_material_light = 2131034859;
    public static final int select_bottom_div = 2131034860;
    public static final int select_clothes = 2131034861;
    public static final int select_video_div = 2131034862;
    public static final int selected_event = 2131034863;
    public static final int shape_solid = 2131034864;
    public static final int status_text = 2131034865;
    public static final int switch_blue = 2131034866;
    public static final int switch_thumb_disabled_material_dark = 2131034867;
    public static final int switch_thumb_disabled_material_light = 2131034868;
    public static final int switch_thumb_material_dark = 2131034869;
    public static final int switch_thumb_material_light = 2131034870;
    public static final int switch_thumb_normal_material_dark = 2131034871;
    public static final int switch_thumb_normal_material_light = 2131034872;
    public static final int text_gray = 2131034873;
    /**
     * text_red_ed6e6a and text_red_ed6f6a differ in a single character, so they sit side by side
     * with values 2131034875 and 2131034876. A typo that swaps one for the other still compiles,
     * but it yields the neighboring id.
     */
    public static final int text_orange_f29d4b = 2131034874;
    public static final int text_red_ed6e6a = 2131034875;
    public static final int text_red_ed6f6a = 2131034876;
    public static final int tooltip_background_dark = 2131034877;
    public static final int tooltip_background_light = 2131034878;
    public static final int translucent = 2131034879;
    /**
     * transparent comes after translucent because "transl" sorts before "transp" ('l' before 'p').
     * Its value, 2131034880, is not equal to TRANSPARENT, CLEAR or colorTransparent.
     */
    public static final int transparent = 2131034880;
    /**
     * The v7_background_color and v7_font_color fields number by a single trailing digit, so their
     * character order and numeric order agree. The background run covers 2131034881 to 2131034887
     * and the font run 2131034888 to 2131034896.
     */
    public static final int v7_background_color1 = 2131034881;
    public static final int v7_background_color2 = 2131034882;
    public static final int v7_background_color3 = 2131034883;
    public static final int v7_background_color4 = 2131034884;
    public static final int v7_background_color5 = 2131034885;
    public static final int v7_background_color6 = 2131034886;
    public static final int v7_background_color7 = 2131034887;
    public static final int v7_font_color1 = 2131034888;
    public static final int v7_font_color2 = 2131034889;
    public static final int v7_font_color3 = 2131034890;
    public static final int v7_font_color4 = 2131034891;
    public static final int v7_font_color5 = 2131034892;
    public static final int v7_font_color6 = 2131034893;
    public static final int v7_font_color7 = 2131034894;
    public static final int v7_font_color8 = 2131034895;
    public static final int v7_font_color9 = 2131034896;
    public static final int viewfinder_laser = 2131034897;
    public static final int viewfinder_mask = 2131034898;
    public static final int w1 = 2131034899;
    public static final int w2 = 2131034900;
    public static final int w3 = 2131034901;
    public static final int w4 = 2131034902;
    public static final int w5 = 2131034903;
    /**
     * Lowercase white is 2131034904, separate from uppercase WHITE, 2131034607.
     */
    public static final int white = 2131034904;
    /**
     * Last and highest value, 2131034905. It leaves 2147483647 − 2131034905 = 16448742 before
     * Integer.MAX_VALUE, so every value here is a positive int with no overflow.
     */
    public static final int yellow = 2131034905;

    /**
     * The private, empty constructor stops any outside code from creating an instance. Nothing
     * inside the class creates one either, so the static fields are the only way this class is
     * used.
     */
    private R$color() {
    }
}
