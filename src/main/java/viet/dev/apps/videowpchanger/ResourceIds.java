/*
 * Holds 270 named int constants and 94 int arrays as public static final fields. The class has no
 * methods and no code of its own that changes a value. Each INDEX value is a compile-time
 * constant, so javac copies the number straight into any class that reads it. Each STYLEABLE field
 * refers to one array object, which is built by the static initializer and shared by every reader.
 * No call order is needed; the first read of any STYLEABLE field initializes the class and so
 * creates all 94 arrays together.
 */
package viet.dev.apps.videowpchanger;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so javac supplies a
 * public no-argument one. An instance would carry no fields, so callers reach everything through
 * the class name.
 */
public final class ResourceIds {
	/**
	 * Every INDEX field is a constant variable: a static final int with a literal initializer. A
	 * class compiled against it keeps its own copy of the number, so editing a value here has no
	 * effect on that class until it is recompiled. Reading an INDEX field also does not trigger
	 * this class's initialization.
	 */
	public final static int INDEX_1 = 25;
	public final static int INDEX_2 = 2;
	public final static int INDEX_3 = 8;
	public final static int INDEX_4 = 44;
	public final static int INDEX_5 = 26;
	/**
	 * INDEX values are not unique. INDEX_6, INDEX_15, INDEX_18 and many others all equal 0, so a
	 * number cannot be mapped back to a single name. Two of them also cannot appear as case labels
	 * in the same switch, because javac rejects duplicate case values.
	 */
	public final static int INDEX_6 = 0;
	public final static int INDEX_7 = 3;
	public final static int INDEX_8 = 9;
	public final static int INDEX_9 = 45;
	public final static int INDEX_10 = 27;
	public final static int INDEX_11 = 1;
	public final static int INDEX_12 = 4;
	public final static int INDEX_13 = 10;
	public final static int INDEX_14 = 46;
	public final static int INDEX_15 = 0;
	public final static int INDEX_16 = 28;
	public final static int INDEX_17 = 5;
	public final static int INDEX_18 = 0;
	public final static int INDEX_19 = 12;
	public final static int INDEX_20 = 47;
	public final static int INDEX_21 = 1;
	public final static int INDEX_22 = 29;
	public final static int INDEX_23 = 6;
	public final static int INDEX_24 = 1;
	public final static int INDEX_25 = 14;
	public final static int INDEX_26 = 48;
	public final static int INDEX_27 = 2;
	public final static int INDEX_28 = 30;
	public final static int INDEX_29 = 7;
	public final static int INDEX_30 = 2;
	public final static int INDEX_31 = 49;
	public final static int INDEX_32 = 3;
	public final static int INDEX_33 = 31;
	public final static int INDEX_34 = 0;
	public final static int INDEX_35 = 8;
	public final static int INDEX_36 = 3;
	public final static int INDEX_37 = 0;
	public final static int INDEX_38 = 50;
	public final static int INDEX_39 = 4;
	public final static int INDEX_40 = 32;
	public final static int INDEX_41 = 1;
	public final static int INDEX_42 = 9;
	public final static int INDEX_43 = 4;
	public final static int INDEX_44 = 51;
	public final static int INDEX_45 = 5;
	public final static int INDEX_46 = 33;
	public final static int INDEX_47 = 2;
	public final static int INDEX_48 = 5;
	public final static int INDEX_49 = 0;
	/**
	 * The INDEX values do not rise with the name's suffix. INDEX_50 is 54, while INDEX_49 just
	 * before it is 0. Code that needs a particular number must use the exact field name rather
	 * than work out a neighbour by counting.
	 */
	public final static int INDEX_50 = 54;
	public final static int INDEX_51 = 6;
	public final static int INDEX_52 = 34;
	public final static int INDEX_53 = 6;
	public final static int INDEX_54 = 1;
	public final static int INDEX_55 = 55;
	public final static int INDEX_56 = 35;
	public final static int INDEX_57 = 0;
	public final static int INDEX_58 = 7;
	public final static int INDEX_59 = 2;
	public final static int INDEX_60 = 56;
	public final static int INDEX_61 = 36;
	public final static int INDEX_62 = 1;
	public final static int INDEX_63 = 3;
	public final static int INDEX_64 = 57;
	public final static int INDEX_65 = 38;
	public final static int INDEX_66 = 4;
	public final static int INDEX_67 = 58;
	public final static int INDEX_68 = 0;
	public final static int INDEX_69 = 39;
	public final static int INDEX_70 = 0;
	public final static int INDEX_71 = 5;
	public final static int INDEX_72 = 59;
	public final static int INDEX_73 = 1;
	public final static int INDEX_74 = 40;
	public final static int INDEX_75 = 1;
	public final static int INDEX_76 = 6;
	public final static int INDEX_77 = 60;
	public final static int INDEX_78 = 2;
	public final static int INDEX_79 = 7;
	/**
	 * INDEX_80, at 61, is the largest INDEX value, and 0 is the smallest. An array must therefore
	 * hold at least 62 elements for every INDEX value to be a valid position in it.
	 */
	public final static int INDEX_80 = 61;
	public final static int INDEX_81 = 3;
	public final static int INDEX_82 = 0;
	public final static int INDEX_83 = 0;
	public final static int INDEX_84 = 8;
	public final static int INDEX_85 = 4;
	public final static int INDEX_86 = 1;
	public final static int INDEX_87 = 1;
	public final static int INDEX_88 = 9;
	public final static int INDEX_89 = 0;
	public final static int INDEX_90 = 5;
	public final static int INDEX_91 = 2;
	public final static int INDEX_92 = 0;
	public final static int INDEX_93 = 0;
	public final static int INDEX_94 = 10;
	public final static int INDEX_95 = 1;
	public final static int INDEX_96 = 6;
	public final static int INDEX_97 = 3;
	public final static int INDEX_98 = 0;
	public final static int INDEX_99 = 1;
	public final static int INDEX_100 = 11;
	public final static int INDEX_101 = 2;
	public final static int INDEX_102 = 7;
	public final static int INDEX_103 = 4;
	public final static int INDEX_104 = 0;
	public final static int INDEX_105 = 1;
	public final static int INDEX_106 = 2;
	public final static int INDEX_107 = 12;
	public final static int INDEX_108 = 8;
	public final static int INDEX_109 = 5;
	public final static int INDEX_110 = 1;
	public final static int INDEX_111 = 3;
	public final static int INDEX_112 = 13;
	public final static int INDEX_113 = 9;
	public final static int INDEX_114 = 6;
	public final static int INDEX_115 = 2;
	public final static int INDEX_116 = 0;
	public final static int INDEX_117 = 4;
	public final static int INDEX_118 = 14;
	public final static int INDEX_119 = 10;
	public final static int INDEX_120 = 3;
	public final static int INDEX_121 = 1;
	public final static int INDEX_122 = 5;
	public final static int INDEX_123 = 15;
	public final static int INDEX_124 = 11;
	public final static int INDEX_125 = 4;
	public final static int INDEX_126 = 2;
	public final static int INDEX_127 = 6;
	public final static int INDEX_128 = 16;
	public final static int INDEX_129 = 5;
	public final static int INDEX_130 = 7;
	public final static int INDEX_131 = 17;
	public final static int INDEX_132 = 6;
	public final static int INDEX_133 = 8;
	public final static int INDEX_134 = 18;
	public final static int INDEX_135 = 7;
	public final static int INDEX_136 = 9;
	public final static int INDEX_137 = 19;
	/**
	 * A zero value reappears at irregular intervals: INDEX_138 through INDEX_155 include zeros at
	 * INDEX_138 and INDEX_155. Any lookup keyed on these numbers must tolerate many names sharing
	 * position 0.
	 */
	public final static int INDEX_138 = 0;
	public final static int INDEX_139 = 8;
	public final static int INDEX_140 = 10;
	public final static int INDEX_141 = 20;
	public final static int INDEX_142 = 2;
	public final static int INDEX_143 = 9;
	public final static int INDEX_144 = 11;
	public final static int INDEX_145 = 21;
	public final static int INDEX_146 = 3;
	public final static int INDEX_147 = 10;
	public final static int INDEX_148 = 12;
	public final static int INDEX_149 = 22;
	public final static int INDEX_150 = 4;
	public final static int INDEX_151 = 11;
	public final static int INDEX_152 = 13;
	public final static int INDEX_153 = 23;
	public final static int INDEX_154 = 5;
	public final static int INDEX_155 = 0;
	public final static int INDEX_156 = 12;
	public final static int INDEX_157 = 14;
	public final static int INDEX_158 = 24;
	public final static int INDEX_159 = 6;
	public final static int INDEX_160 = 1;
	public final static int INDEX_161 = 13;
	public final static int INDEX_162 = 15;
	public final static int INDEX_163 = 25;
	public final static int INDEX_164 = 7;
	public final static int INDEX_165 = 14;
	public final static int INDEX_166 = 16;
	public final static int INDEX_167 = 26;
	public final static int INDEX_168 = 8;
	public final static int INDEX_169 = 0;
	public final static int INDEX_170 = 15;
	public final static int INDEX_171 = 17;
	public final static int INDEX_172 = 27;
	public final static int INDEX_173 = 9;
	public final static int INDEX_174 = 1;
	public final static int INDEX_175 = 16;
	public final static int INDEX_176 = 0;
	public final static int INDEX_177 = 18;
	public final static int INDEX_178 = 28;
	public final static int INDEX_179 = 0;
	public final static int INDEX_180 = 10;
	public final static int INDEX_181 = 2;
	public final static int INDEX_182 = 19;
	/**
	 * INDEX_182 and INDEX_183 are neighbours that both hold 19, and INDEX_188 and INDEX_189 both
	 * hold 20. Equal values can sit on adjacent names as well as far apart.
	 */
	public final static int INDEX_183 = 19;
	public final static int INDEX_184 = 29;
	public final static int INDEX_185 = 1;
	public final static int INDEX_186 = 11;
	public final static int INDEX_187 = 3;
	public final static int INDEX_188 = 20;
	public final static int INDEX_189 = 20;
	public final static int INDEX_190 = 30;
	public final static int INDEX_191 = 2;
	public final static int INDEX_192 = 12;
	public final static int INDEX_193 = 4;
	public final static int INDEX_194 = 0;
	public final static int INDEX_195 = 21;
	public final static int INDEX_196 = 31;
	public final static int INDEX_197 = 3;
	public final static int INDEX_198 = 13;
	public final static int INDEX_199 = 5;
	public final static int INDEX_200 = 1;
	public final static int INDEX_201 = 22;
	public final static int INDEX_202 = 32;
	public final static int INDEX_203 = 4;
	public final static int INDEX_204 = 14;
	public final static int INDEX_205 = 6;
	public final static int INDEX_206 = 1;
	public final static int INDEX_207 = 2;
	public final static int INDEX_208 = 23;
	public final static int INDEX_209 = 33;
	public final static int INDEX_210 = 5;
	public final static int INDEX_211 = 15;
	public final static int INDEX_212 = 7;
	public final static int INDEX_213 = 2;
	public final static int INDEX_214 = 3;
	public final static int INDEX_215 = 24;
	public final static int INDEX_216 = 34;
	public final static int INDEX_217 = 6;
	public final static int INDEX_218 = 16;
	public final static int INDEX_219 = 8;
	public final static int INDEX_220 = 3;
	public final static int INDEX_221 = 4;
	public final static int INDEX_222 = 35;
	public final static int INDEX_223 = 7;
	public final static int INDEX_224 = 17;
	public final static int INDEX_225 = 9;
	public final static int INDEX_226 = 4;
	public final static int INDEX_227 = 5;
	public final static int INDEX_228 = 0;
	public final static int INDEX_229 = 36;
	public final static int INDEX_230 = 18;
	public final static int INDEX_231 = 10;
	public final static int INDEX_232 = 5;
	public final static int INDEX_233 = 6;
	public final static int INDEX_234 = 1;
	public final static int INDEX_235 = 37;
	public final static int INDEX_236 = 19;
	public final static int INDEX_237 = 11;
	public final static int INDEX_238 = 6;
	public final static int INDEX_239 = 7;
	public final static int INDEX_240 = 2;
	public final static int INDEX_241 = 38;
	public final static int INDEX_242 = 0;
	public final static int INDEX_243 = 20;
	public final static int INDEX_244 = 12;
	public final static int INDEX_245 = 7;
	public final static int INDEX_246 = 8;
	public final static int INDEX_247 = 3;
	public final static int INDEX_248 = 39;
	public final static int INDEX_249 = 1;
	public final static int INDEX_250 = 21;
	public final static int INDEX_251 = 15;
	public final static int INDEX_252 = 8;
	public final static int INDEX_253 = 9;
	public final static int INDEX_254 = 4;
	public final static int INDEX_255 = 40;
	public final static int INDEX_256 = 22;
	public final static int INDEX_257 = 16;
	public final static int INDEX_258 = 5;
	public final static int INDEX_259 = 41;
	public final static int INDEX_260 = 23;
	public final static int INDEX_261 = 0;
	public final static int INDEX_262 = 2;
	public final static int INDEX_263 = 6;
	public final static int INDEX_264 = 42;
	public final static int INDEX_265 = 24;
	public final static int INDEX_266 = 0;
	public final static int INDEX_267 = 1;
	public final static int INDEX_268 = 3;
	public final static int INDEX_269 = 7;
	/**
	 * INDEX_270, at 43, is the last constant. Because values repeat and jump, the count of names
	 * (270) says nothing about the range of values, which stays within 0 to 61.
	 */
	public final static int INDEX_270 = 43;
	/**
	 * Unlike the INDEX fields, the STYLEABLE arrays are not constant variables. The final modifier
	 * fixes only the reference, so each read goes through this class at run time and forces its
	 * initialization. STYLEABLE_1 holds 29 values in ascending order, so valid positions are 0 to
	 * 28. Reading position 29 throws ArrayIndexOutOfBoundsException. The largest value,
	 * 2130969313, still fits under Integer.MAX_VALUE (2147483647), so it stays a positive int.
	 */
	public final static int[] STYLEABLE_1 = { 2130968674, 2130968681, 2130968682,
	2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818,
	2130968846, 2130968856, 2130968857, 2130968876, 2130968940, 2130968946,
	2130968954, 2130968955, 2130968958, 2130968970, 2130968983, 2130969038,
	2130969085, 2130969115, 2130969122, 2130969123, 2130969213, 2130969216,
	2130969303, 2130969313 };
	/**
	 * A one-element array, so only position 0 is valid. Its value 16842931 also opens STYLEABLE_32
	 * and STYLEABLE_46, where it sits at position 0 as well.
	 */
	public final static int[] STYLEABLE_2 = { 16842931 };
	public final static int[] STYLEABLE_3 = { 16843071 };
	/**
	 * STYLEABLE_4 is empty, with length 0. A loop over it runs zero times, and any positional
	 * read, even at 0, throws ArrayIndexOutOfBoundsException.
	 */
	public final static int[] STYLEABLE_4 = {};
	public final static int[] STYLEABLE_5 = { 2130968674, 2130968681,
	2130968783, 2130968940, 2130969216, 2130969313 };
	/**
	 * Two values in ascending order, at positions 0 and 1.
	 */
	public final static int[] STYLEABLE_6 = { 2130968895, 2130968971 };
	public final static int[] STYLEABLE_7 = { 16842994, 2130968731, 2130968732,
	2130969027, 2130969028, 2130969078, 2130969165, 2130969177 };
	/**
	 * STYLEABLE_8 and STYLEABLE_79 hold the same six values in the same order, but they are
	 * separate objects. Comparing them with == gives false, while Arrays.equals gives true.
	 */
	public final static int[] STYLEABLE_8 = { 16843036, 16843156, 16843157,
	16843158, 16843532, 16843533 };
	/**
	 * Here 16843161 sits at position 1. It is also the first value of STYLEABLE_10 and the only
	 * value of STYLEABLE_80, so one value can occupy different positions in different arrays.
	 */
	public final static int[] STYLEABLE_9 = { 16842960, 16843161 };
	public final static int[] STYLEABLE_10 = { 16843161, 16843849, 16843850,
	16843851 };
	public final static int[] STYLEABLE_11 = { 16842964, 16843919, 16844096,
	2130968876, 2130968896, 2130969019, 2130969020, 2130969206 };
	/**
	 * Four ascending values, so valid positions run from 0 to 3.
	 */
	public final static int[] STYLEABLE_12 = { 2130969200, 2130969201, 2130969203,
	2130969204 };
	public final static int[] STYLEABLE_13 = { 2130969017, 2130969018 };
	public final static int[] STYLEABLE_14 = { 16843033, 2130969189, 2130969301,
	2130969302 };
	public final static int[] STYLEABLE_15 = { 16843074, 2130969294, 2130969295,
	2130969296 };
	public final static int[] STYLEABLE_16 = { 16842804, 16843117, 16843118,
	16843119, 16843120, 16843666, 16843667 };
	public final static int[] STYLEABLE_17 = { 16842804, 2130968668, 2130968669,
	2130968670, 2130968671, 2130968672, 2130968861, 2130968862, 2130968863,
	2130968864, 2130968866, 2130968867, 2130968868, 2130968869, 2130968918,
	2130968921, 2130968930, 2130969006, 2130969021, 2130969252, 2130969280 };
	/**
	 * STYLEABLE_18 is the largest table here, with 125 values and valid positions 0 to 124. Its
	 * values run strictly upward, which is the ordering Arrays.binarySearch requires. A search for
	 * an absent value returns a negative number, not a position.
	 */
	public final static int[] STYLEABLE_18 = { 16842839, 16842926, 2130968576,
	2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
	2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
	2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595,
	2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
	2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968610,
	2130968655, 2130968656, 2130968657, 2130968658, 2130968667, 2130968707,
	2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968734,
	2130968735, 2130968746, 2130968754, 2130968789, 2130968790, 2130968791,
	2130968792, 2130968793, 2130968794, 2130968795, 2130968802, 2130968803,
	2130968810, 2130968825, 2130968853, 2130968854, 2130968855, 2130968858,
	2130968860, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875,
	2130968954, 2130968969, 2130969023, 2130969024, 2130969025, 2130969026,
	2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034,
	2130969035, 2130969036, 2130969037, 2130969099, 2130969100, 2130969101,
	2130969114, 2130969116, 2130969127, 2130969129, 2130969130, 2130969131,
	2130969150, 2130969151, 2130969152, 2130969153, 2130969186, 2130969187,
	2130969224, 2130969263, 2130969265, 2130969266, 2130969267, 2130969269,
	2130969270, 2130969271, 2130969272, 2130969275, 2130969276, 2130969315,
	2130969316, 2130969317, 2130969318, 2130969338, 2130969360, 2130969361,
	2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
	2130969368, 2130969369 };
	/**
	 * Seven values; its first value, 2130968675, appears in no other array of this class.
	 */
	public final static int[] STYLEABLE_19 = { 2130968675, 2130968685, 2130968687,
	2130968956, 2130969072, 2130969088, 2130969337 };
	/**
	 * STYLEABLE_20 holds 11 values. Its last three, 2130969093, 2130969095 and 2130969096 at
	 * positions 8, 9 and 10, are exactly the whole of STYLEABLE_44, where they sit at positions 0,
	 * 1 and 2.
	 */
	public final static int[] STYLEABLE_20 = { 2130968683, 2130968876, 2130968906,
	2130968907, 2130968908, 2130968909, 2130968910, 2130968947, 2130969093,
	2130969095, 2130969096 };
	public final static int[] STYLEABLE_21 = { 2130968683, 2130968876, 2130968975,
	2130968978, 2130968980, 2130968981, 2130968984, 2130968996, 2130968997,
	2130968998, 2130969005, 2130969076 };
	public final static int[] STYLEABLE_22 = { 16843840, 2130968683, 2130968693,
	2130968694, 2130968695, 2130968696, 2130968697, 2130968699, 2130968700,
	2130968701, 2130968935, 2130969155, 2130969158 };
	/**
	 * A single-value array; position 0 is the only valid one.
	 */
	public final static int[] STYLEABLE_23 = { 2130968659 };
	public final static int[] STYLEABLE_24 = { 16843071, 16843072, 2130968738,
	2130968739, 2130968740, 2130968742, 2130968743, 2130968744, 2130968819,
	2130968820, 2130968821, 2130968822, 2130968823 };
	/**
	 * The values below about 16.9 million come first, followed by those near 2.13 billion. In
	 * ascending order the smaller group always precedes the larger, which holds in every array
	 * checked here, including this one.
	 */
	public final static int[] STYLEABLE_25 = { 16842804, 16842904, 16842923,
	16843039, 16843087, 16843237, 2130968749, 2130968750, 2130968751,
	2130968752, 2130968755, 2130968756, 2130968757, 2130968759, 2130968760,
	2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968770,
	2130968771, 2130968772, 2130968774, 2130968776, 2130968777, 2130968778,
	2130968779, 2130968780, 2130968781, 2130968782, 2130968887, 2130968945,
	2130968959, 2130968963, 2130969137, 2130969155, 2130969158, 2130969163,
	2130969277, 2130969281 };
	public final static int[] STYLEABLE_26 = { 2130968748, 2130968766, 2130968767,
	2130968768, 2130969154, 2130969178, 2130969179 };
	public final static int[] STYLEABLE_27 = { 2130968786, 2130968787, 2130968824,
	2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902,
	2130968903, 2130969074, 2130969140, 2130969142, 2130969207, 2130969303,
	2130969304, 2130969314 };
	/**
	 * Two ascending values, so positions 0 and 1 are valid.
	 */
	public final static int[] STYLEABLE_28 = { 2130969012, 2130969013 };
	public final static int[] STYLEABLE_29 = { 16843173, 16843551, 16844359,
	2130968660, 2130969002 };
	public final static int[] STYLEABLE_30 = { 16843015, 2130968729, 2130968736,
	2130968737 };
	public final static int[] STYLEABLE_31 = { 2130969001, 2130969205 };
	public final static int[] STYLEABLE_32 = { 16842931, 2130969009, 2130969010,
	2130969011, 2130969014, 2130969015, 2130969016 };
	public final static int[] STYLEABLE_33 = { 2130968665, 2130968666, 2130968688,
	2130968788, 2130968865, 2130968934, 2130969185, 2130969284 };
	public final static int[] STYLEABLE_34 = { 2130968876, 2130968904, 2130968945,
	2130969163, 2130969175 };
	/**
	 * STYLEABLE_35 starts with 2130968691. That same value is the only value of STYLEABLE_37, so
	 * both arrays hold it at position 0.
	 */
	public final static int[] STYLEABLE_35 = { 2130968691, 2130968692 };
	public final static int[] STYLEABLE_36 = { 16842766, 2130968683, 2130968684,
	2130968704, 2130968876, 2130968887, 2130968911, 2130968912, 2130968945,
	2130968957, 2130969073, 2130969121, 2130969137, 2130969155, 2130969158,
	2130969163, 2130969332 };
	public final static int[] STYLEABLE_37 = { 2130968691 };
	public final static int[] STYLEABLE_38 = { 2130968992, 2130969022 };
	public final static int[] STYLEABLE_39 = { 2130968922, 2130968923, 2130968924,
	2130968925, 2130968926, 2130968927, 2130968928 };
	public final static int[] STYLEABLE_40 = { 16844082, 16844083, 16844095,
	16844143, 16844144, 2130968920, 2130968929, 2130968930, 2130968931,
	2130969330 };
	/**
	 * Three values; 16843017 and 16843264 come before the larger 2130968933.
	 */
	public final static int[] STYLEABLE_41 = { 16843017, 16843264, 2130968933 };
	public final static int[] STYLEABLE_42 = { 16843165, 16843166, 16843169,
	16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
	16844049, 16844050, 16844051 };
	public final static int[] STYLEABLE_43 = { 16843173, 16844052 };
	/**
	 * These three values equal the tail of STYLEABLE_20. A position taken for one array does not
	 * carry over to the other: 2130969095 is at 1 here but at 9 there.
	 */
	public final static int[] STYLEABLE_44 = { 2130969093, 2130969095, 2130969096 };
	public final static int[] STYLEABLE_45 = { 16842927, 16842948, 16843046,
	16843047, 16843048, 2130968857, 2130968859, 2130969075, 2130969162 };
	public final static int[] STYLEABLE_46 = { 16842931, 16842996, 16842997,
	16843137 };
	public final static int[] STYLEABLE_47 = { 16843436, 16843437 };
	public final static int[] STYLEABLE_48 = { 2130968676, 2130968677, 2130968678,
	2130968679 };
	public final static int[] STYLEABLE_49 = { 2130969050, 2130969051, 2130969052,
	2130969053, 2130969054 };
	/**
	 * One value, 16843296, which also appears in STYLEABLE_72 at position 2.
	 */
	public final static int[] STYLEABLE_50 = { 16843296 };
	public final static int[] STYLEABLE_51 = { 16842964, 16843191, 16843192,
	16843193, 16843194, 16843237, 2130968683, 2130968684, 2130968833,
	2130968876, 2130968958, 2130968960, 2130968961, 2130968962, 2130968964,
	2130968965, 2130969137, 2130969155, 2130969158, 2130969208, 2130969209 };
	/**
	 * Three values. The last two, 2130969154 and 2130969179, also occur together in STYLEABLE_26
	 * at positions 4 and 6.
	 */
	public final static int[] STYLEABLE_52 = { 2130968747, 2130969154, 2130969179 };
	public final static int[] STYLEABLE_53 = { 16843277, 2130968847, 2130968848,
	2130968849, 2130968850, 2130969128, 2130969370, 2130969371, 2130969372 };
	public final static int[] STYLEABLE_54 = { 16843191, 16843192, 16843193,
	16843194, 2130968976, 2130968985, 2130968986, 2130968993, 2130968994,
	2130968998 };
	public final static int[] STYLEABLE_55 = { 16843237, 2130968741, 2130968749,
	2130968751, 2130969137, 2130969155, 2130969158, 2130969202, 2130969208,
	2130969209 };
	/**
	 * STYLEABLE_56 and STYLEABLE_57 contain identical pairs but are distinct arrays, so reference
	 * comparison between them is false. STYLEABLE_82 holds only the second value, 2130969333, at
	 * position 0.
	 */
	public final static int[] STYLEABLE_56 = { 2130968736, 2130969333 };
	public final static int[] STYLEABLE_57 = { 2130968736, 2130969333 };
	/**
	 * The pair 2130969155, 2130969158 also appears inside STYLEABLE_22, 25, 36, 51, 55, 74 and 87,
	 * each time at a different offset. For example, 2130969155 is at position 0 here and in
	 * STYLEABLE_74, but at position 5 in STYLEABLE_55.
	 */
	public final static int[] STYLEABLE_58 = { 2130969155, 2130969158 };
	public final static int[] STYLEABLE_59 = { 16844159, 2130969021 };
	/**
	 * STYLEABLE_60 is STYLEABLE_59 with 16842804 placed in front, which moves every later value
	 * along one slot. For example, 2130969021 is at position 1 in STYLEABLE_59 but at position 2
	 * here.
	 */
	public final static int[] STYLEABLE_60 = { 16842804, 16844159, 2130969021 };
	public final static int[] STYLEABLE_61 = { 16842766, 16842960, 16843156,
	16843230, 16843231, 16843232 };
	public final static int[] STYLEABLE_62 = { 16842754, 16842766, 16842960,
	16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
	16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607,
	2130968609, 2130968661, 2130968812, 2130968964, 2130968965, 2130969089,
	2130969161, 2130969320 };
	public final static int[] STYLEABLE_63 = { 16842926, 16843052, 16843053,
	16843054, 16843055, 16843056, 16843057, 2130969120, 2130969210 };
	public final static int[] STYLEABLE_64 = { 16842964, 16842973, 16843039,
	2130968876, 2130968939, 2130968975, 2130968977, 2130968979, 2130968980,
	2130968981, 2130968982, 2130968985, 2130968986, 2130968987, 2130968988,
	2130968989, 2130968990, 2130968991, 2130968995, 2130968998, 2130969076 };
	public final static int[] STYLEABLE_65 = { 16843126, 16843465, 2130969091 };
	public final static int[] STYLEABLE_66 = { 2130969199 };
	public final static int[] STYLEABLE_67 = { 2130969336 };
	public final static int[] STYLEABLE_68 = { 2130969092, 2130969098 };
	public final static int[] STYLEABLE_69 = { 16842948, 16842987, 16842993,
	2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969008,
	2130969135, 2130969184, 2130969190 };
	/**
	 * A single value; reading any position other than 0 throws.
	 */
	public final static int[] STYLEABLE_70 = { 2130968972 };
	public final static int[] STYLEABLE_71 = { 2130968698 };
	public final static int[] STYLEABLE_72 = { 16842970, 16843039, 16843296,
	16843364, 2130968776, 2130968811, 2130968851, 2130968936, 2130968966,
	2130969007, 2130969124, 2130969125, 2130969148, 2130969149, 2130969212,
	2130969220, 2130969339 };
	public final static int[] STYLEABLE_73 = { 2130968828, 2130968829, 2130968830,
	2130968831, 2130968832, 2130968834, 2130968835, 2130968836, 2130968837,
	2130968838 };
	public final static int[] STYLEABLE_74 = { 2130969155, 2130969158, 2130969208,
	2130969209 };
	/**
	 * STYLEABLE_75 holds 19 values, so valid positions run from 0 to 18.
	 */
	public final static int[] STYLEABLE_75 = { 16842766, 16842788, 16843078,
	16843486, 16843487, 2130968937, 2130968938, 2130969003, 2130969004,
	2130969285, 2130969286, 2130969287, 2130969291, 2130969292, 2130969293,
	2130969323, 2130969324, 2130969325, 2130969326 };
	/**
	 * Three consecutive values, 2130969181 to 2130969183, at positions 0 to 2.
	 */
	public final static int[] STYLEABLE_76 = { 2130969181, 2130969182, 2130969183 };
	public final static int[] STYLEABLE_77 = { 16843039, 2130968608, 2130968662,
	2130968680, 2130968683, 2130968684, 2130968876, 2130969070 };
	public final static int[] STYLEABLE_78 = { 16842930, 16843126, 16843131,
	16843362, 2130969115 };
	public final static int[] STYLEABLE_79 = { 16843036, 16843156, 16843157,
	16843158, 16843532, 16843533 };
	public final static int[] STYLEABLE_80 = { 16843161 };
	public final static int[] STYLEABLE_81 = { 16843044, 16843045, 16843074,
	2130969164, 2130969188, 2130969222, 2130969223, 2130969225, 2130969288,
	2130969289, 2130969290, 2130969322, 2130969327, 2130969328 };
	public final static int[] STYLEABLE_82 = { 2130969333 };
	public final static int[] STYLEABLE_83 = { 16842754, 16842994, 16843087 };
	/**
	 * STYLEABLE_84 holds 25 values that mostly rise by one, but 2130969248 is missing. Position
	 * cannot be computed as the first value plus an offset. For position 22, 2130969226 + 22 gives
	 * 2130969248, yet the element stored at 22 is 2130969249.
	 */
	public final static int[] STYLEABLE_84 = { 2130969226, 2130969227, 2130969228,
	2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
	2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
	2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
	2130969247, 2130969249, 2130969250, 2130969251 };
	public final static int[] STYLEABLE_85 = { 16842901, 16842902, 16842903,
	16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
	16843108, 16843692, 16844165, 2130968921, 2130968930, 2130969252,
	2130969280 };
	public final static int[] STYLEABLE_86 = { 2130969278 };
	/**
	 * STYLEABLE_87 holds 62 values, at positions 0 to 61. That is exactly enough for the largest
	 * INDEX value, 61, to be a valid position in it.
	 */
	public final static int[] STYLEABLE_87 = { 16842766, 16842906, 16843088,
	2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717,
	2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968840,
	2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968879,
	2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968888,
	2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894,
	2130968941, 2130968942, 2130968943, 2130968944, 2130968950, 2130968951,
	2130968952, 2130968953, 2130969102, 2130969103, 2130969104, 2130969105,
	2130969106, 2130969107, 2130969108, 2130969109, 2130969117, 2130969118,
	2130969119, 2130969155, 2130969158, 2130969194, 2130969195, 2130969196,
	2130969197, 2130969198, 2130969217, 2130969218, 2130969219 };
	/**
	 * Three values; its first, 16842804, also opens STYLEABLE_16, 17, 60 and 90.
	 */
	public final static int[] STYLEABLE_88 = { 16842804, 2130968885, 2130968886 };
	public final static int[] STYLEABLE_89 = { 16842927, 16843072, 2130968730,
	2130968784, 2130968785, 2130968813, 2130968814, 2130968815, 2130968816,
	2130968817, 2130968818, 2130969038, 2130969039, 2130969071, 2130969076,
	2130969083, 2130969084, 2130969115, 2130969213, 2130969214, 2130969215,
	2130969303, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
	2130969310, 2130969311, 2130969312 };
	/**
	 * Seven ascending values. Only the last one, 2130968683, is in the larger range.
	 */
	public final static int[] STYLEABLE_90 = { 16842804, 16842965, 16842998,
	16843071, 16843072, 16843087, 2130968683 };
	public final static int[] STYLEABLE_91 = { 16842752, 16842970, 2130969094,
	2130969097, 2130969282 };
	public final static int[] STYLEABLE_92 = { 16842964, 2130968683, 2130968684 };
	/**
	 * STYLEABLE_93 holds just 16842948. That value is at position 0 in STYLEABLE_69 but at
	 * position 1 in STYLEABLE_45.
	 */
	public final static int[] STYLEABLE_93 = { 16842948 };
	/**
	 * STYLEABLE_94 is the last array the static initializer creates. Its three values, 16842960,
	 * 16842994 and 16842995, lie at positions 0 to 2.
	 */
	public final static int[] STYLEABLE_94 = { 16842960, 16842994, 16842995 };
}
