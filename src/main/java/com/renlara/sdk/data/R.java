package com.renlara.sdk.data;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static int r7_dp_1 = 2131165336;

        public static int r7_sp_1 = 2131165976;

        public static int r7_dp_10 = 2131165337;

        public static int r7_sp_10 = 2131165977;

        public static int r7_dp_100 = 2131165338;

        public static int r7_dp_101 = 2131165339;

        public static int r7_dp_102 = 2131165340;

        public static int r7_dp_103 = 2131165341;

        public static int r7_dp_104 = 2131165342;

        public static int r7_dp_105 = 2131165343;

        public static int r7_dp_106 = 2131165344;

        public static int r7_dp_107 = 2131165345;

        public static int r7_dp_108 = 2131165346;

        public static int r7_dp_109 = 2131165347;

        public static int r7_dp_11 = 2131165348;

        public static int r7_sp_11 = 2131165978;

        public static int r7_dp_110 = 2131165349;

        public static int r7_dp_111 = 2131165350;

        public static int r7_dp_112 = 2131165351;

        public static int r7_dp_113 = 2131165352;

        public static int r7_dp_114 = 2131165353;

        public static int r7_dp_115 = 2131165354;

        public static int r7_dp_116 = 2131165355;

        public static int r7_dp_117 = 2131165356;

        public static int r7_dp_118 = 2131165357;

        public static int r7_dp_119 = 2131165358;

        public static int r7_dp_12 = 2131165359;

        public static int r7_sp_12 = 2131165979;

        public static int r7_dp_120 = 2131165360;

        public static int r7_dp_121 = 2131165361;

        public static int r7_dp_122 = 2131165362;

        public static int r7_dp_123 = 2131165363;

        public static int r7_dp_124 = 2131165364;

        public static int r7_dp_125 = 2131165365;

        public static int r7_dp_126 = 2131165366;

        public static int r7_dp_127 = 2131165367;

        public static int r7_dp_128 = 2131165368;

        public static int r7_dp_129 = 2131165369;

        public static int r7_dp_13 = 2131165370;

        public static int r7_sp_13 = 2131165980;

        public static int r7_dp_130 = 2131165371;

        public static int r7_dp_131 = 2131165372;

        public static int r7_dp_132 = 2131165373;

        public static int r7_dp_133 = 2131165374;

        public static int r7_dp_134 = 2131165375;

        public static int r7_dp_135 = 2131165376;

        public static int r7_dp_136 = 2131165377;

        public static int r7_dp_137 = 2131165378;

        public static int r7_dp_138 = 2131165379;

        public static int r7_dp_139 = 2131165380;

        public static int r7_dp_14 = 2131165381;

        public static int r7_sp_14 = 2131165981;

        public static int r7_dp_140 = 2131165382;

        public static int r7_dp_141 = 2131165383;

        public static int r7_dp_142 = 2131165384;

        public static int r7_dp_143 = 2131165385;

        public static int r7_dp_144 = 2131165386;

        public static int r7_dp_145 = 2131165387;

        public static int r7_dp_146 = 2131165388;

        public static int r7_dp_147 = 2131165389;

        public static int r7_dp_148 = 2131165390;

        public static int r7_dp_149 = 2131165391;

        public static int r7_dp_15 = 2131165392;

        public static int r7_sp_15 = 2131165982;

        public static int r7_dp_150 = 2131165393;

        public static int r7_dp_151 = 2131165394;

        public static int r7_dp_152 = 2131165395;

        public static int r7_dp_153 = 2131165396;

        public static int r7_dp_154 = 2131165397;

        public static int r7_dp_155 = 2131165398;

        public static int r7_dp_156 = 2131165399;

        public static int r7_dp_157 = 2131165400;

        public static int r7_dp_158 = 2131165401;

        public static int r7_dp_159 = 2131165402;

        public static int r7_dp_16 = 2131165403;

        public static int r7_sp_16 = 2131165983;

        public static int r7_dp_160 = 2131165404;

        public static int r7_dp_161 = 2131165405;

        public static int r7_dp_162 = 2131165406;

        public static int r7_dp_163 = 2131165407;

        public static int r7_dp_164 = 2131165408;

        public static int r7_dp_165 = 2131165409;

        public static int r7_dp_166 = 2131165410;

        public static int r7_dp_167 = 2131165411;

        public static int r7_dp_168 = 2131165412;

        public static int r7_dp_169 = 2131165413;

        public static int r7_dp_17 = 2131165414;

        public static int r7_sp_17 = 2131165984;

        public static int r7_dp_170 = 2131165415;

        public static int r7_dp_171 = 2131165416;

        public static int r7_dp_172 = 2131165417;

        public static int r7_dp_173 = 2131165418;

        public static int r7_dp_174 = 2131165419;

        public static int r7_dp_175 = 2131165420;

        public static int r7_dp_176 = 2131165421;

        public static int r7_dp_177 = 2131165422;

        public static int r7_dp_178 = 2131165423;

        public static int r7_dp_179 = 2131165424;

        public static int r7_dp_18 = 2131165425;

        public static int r7_sp_18 = 2131165985;

        public static int r7_dp_180 = 2131165426;

        public static int r7_dp_181 = 2131165427;

        public static int r7_dp_182 = 2131165428;

        public static int r7_dp_183 = 2131165429;

        public static int r7_dp_184 = 2131165430;

        public static int r7_dp_185 = 2131165431;

        public static int r7_dp_186 = 2131165432;

        public static int r7_dp_187 = 2131165433;

        public static int r7_dp_188 = 2131165434;

        public static int r7_dp_189 = 2131165435;

        public static int r7_dp_19 = 2131165436;

        public static int r7_sp_19 = 2131165986;

        public static int r7_dp_190 = 2131165437;

        public static int r7_dp_191 = 2131165438;

        public static int r7_dp_192 = 2131165439;

        public static int r7_dp_193 = 2131165440;

        public static int r7_dp_194 = 2131165441;

        public static int r7_dp_195 = 2131165442;

        public static int r7_dp_196 = 2131165443;

        public static int r7_dp_197 = 2131165444;

        public static int r7_dp_198 = 2131165445;

        public static int r7_dp_199 = 2131165446;

        public static int r7_dp_2 = 2131165447;

        public static int r7_sp_2 = 2131165987;

        public static int r7_dp_20 = 2131165448;

        public static int r7_sp_20 = 2131165988;

        public static int r7_dp_200 = 2131165449;

        public static int r7_dp_201 = 2131165450;

        public static int r7_dp_202 = 2131165451;

        public static int r7_dp_203 = 2131165452;

        public static int r7_dp_204 = 2131165453;

        public static int r7_dp_205 = 2131165454;

        public static int r7_dp_206 = 2131165455;

        public static int r7_dp_207 = 2131165456;

        public static int r7_dp_208 = 2131165457;

        public static int r7_dp_209 = 2131165458;

        public static int r7_dp_21 = 2131165459;

        public static int r7_sp_21 = 2131165989;

        public static int r7_dp_210 = 2131165460;

        public static int r7_dp_211 = 2131165461;

        public static int r7_dp_212 = 2131165462;

        public static int r7_dp_213 = 2131165463;

        public static int r7_dp_214 = 2131165464;

        public static int r7_dp_215 = 2131165465;

        public static int r7_dp_216 = 2131165466;

        public static int r7_dp_217 = 2131165467;

        public static int r7_dp_218 = 2131165468;

        public static int r7_dp_219 = 2131165469;

        public static int r7_dp_22 = 2131165470;

        public static int r7_sp_22 = 2131165990;

        public static int r7_dp_220 = 2131165471;

        public static int r7_dp_221 = 2131165472;

        public static int r7_dp_222 = 2131165473;

        public static int r7_dp_223 = 2131165474;

        public static int r7_dp_224 = 2131165475;

        public static int r7_dp_225 = 2131165476;

        public static int r7_dp_226 = 2131165477;

        public static int r7_dp_227 = 2131165478;

        public static int r7_dp_228 = 2131165479;

        public static int r7_dp_229 = 2131165480;

        public static int r7_dp_23 = 2131165481;

        public static int r7_sp_23 = 2131165991;

        public static int r7_dp_230 = 2131165482;

        public static int r7_dp_231 = 2131165483;

        public static int r7_dp_232 = 2131165484;

        public static int r7_dp_233 = 2131165485;

        public static int r7_dp_234 = 2131165486;

        public static int r7_dp_235 = 2131165487;

        public static int r7_dp_236 = 2131165488;

        public static int r7_dp_237 = 2131165489;

        public static int r7_dp_238 = 2131165490;

        public static int r7_dp_239 = 2131165491;

        public static int r7_dp_24 = 2131165492;

        public static int r7_sp_24 = 2131165992;

        public static int r7_dp_240 = 2131165493;

        public static int r7_dp_241 = 2131165494;

        public static int r7_dp_242 = 2131165495;

        public static int r7_dp_243 = 2131165496;

        public static int r7_dp_244 = 2131165497;

        public static int r7_dp_245 = 2131165498;

        public static int r7_dp_246 = 2131165499;

        public static int r7_dp_247 = 2131165500;

        public static int r7_dp_248 = 2131165501;

        public static int r7_dp_249 = 2131165502;

        public static int r7_dp_25 = 2131165503;

        public static int r7_sp_25 = 2131165993;

        public static int r7_dp_250 = 2131165504;

        public static int r7_dp_251 = 2131165505;

        public static int r7_dp_252 = 2131165506;

        public static int r7_dp_253 = 2131165507;

        public static int r7_dp_254 = 2131165508;

        public static int r7_dp_255 = 2131165509;

        public static int r7_dp_256 = 2131165510;

        public static int r7_dp_257 = 2131165511;

        public static int r7_dp_258 = 2131165512;

        public static int r7_dp_259 = 2131165513;

        public static int r7_dp_26 = 2131165514;

        public static int r7_sp_26 = 2131165994;

        public static int r7_dp_260 = 2131165515;

        public static int r7_dp_261 = 2131165516;

        public static int r7_dp_262 = 2131165517;

        public static int r7_dp_263 = 2131165518;

        public static int r7_dp_264 = 2131165519;

        public static int r7_dp_265 = 2131165520;

        public static int r7_dp_266 = 2131165521;

        public static int r7_dp_267 = 2131165522;

        public static int r7_dp_268 = 2131165523;

        public static int r7_dp_269 = 2131165524;

        public static int r7_dp_27 = 2131165525;

        public static int r7_sp_27 = 2131165995;

        public static int r7_dp_270 = 2131165526;

        public static int r7_dp_271 = 2131165527;

        public static int r7_dp_272 = 2131165528;

        public static int r7_dp_273 = 2131165529;

        public static int r7_dp_274 = 2131165530;

        public static int r7_dp_275 = 2131165531;

        public static int r7_dp_276 = 2131165532;

        public static int r7_dp_277 = 2131165533;

        public static int r7_dp_278 = 2131165534;

        public static int r7_dp_279 = 2131165535;

        public static int r7_dp_28 = 2131165536;

        public static int r7_sp_28 = 2131165996;

        public static int r7_dp_280 = 2131165537;

        public static int r7_dp_281 = 2131165538;

        public static int r7_dp_282 = 2131165539;

        public static int r7_dp_283 = 2131165540;

        public static int r7_dp_284 = 2131165541;

        public static int r7_dp_285 = 2131165542;

        public static int r7_dp_286 = 2131165543;

        public static int r7_dp_287 = 2131165544;

        public static int r7_dp_288 = 2131165545;

        public static int r7_dp_289 = 2131165546;

        public static int r7_dp_29 = 2131165547;

        public static int r7_sp_29 = 2131165997;

        public static int r7_dp_290 = 2131165548;

        public static int r7_dp_291 = 2131165549;

        public static int r7_dp_292 = 2131165550;

        public static int r7_dp_293 = 2131165551;

        public static int r7_dp_294 = 2131165552;

        public static int r7_dp_295 = 2131165553;

        public static int r7_dp_296 = 2131165554;

        public static int r7_dp_297 = 2131165555;

        public static int r7_dp_298 = 2131165556;

        public static int r7_dp_299 = 2131165557;

        public static int r7_dp_3 = 2131165558;

        public static int r7_sp_3 = 2131165998;

        public static int r7_dp_30 = 2131165559;

        public static int r7_sp_30 = 2131165999;

        public static int r7_dp_300 = 2131165560;

        public static int r7_dp_301 = 2131165561;

        public static int r7_dp_302 = 2131165562;

        public static int r7_dp_303 = 2131165563;

        public static int r7_dp_304 = 2131165564;

        public static int r7_dp_305 = 2131165565;

        public static int r7_dp_306 = 2131165566;

        public static int r7_dp_307 = 2131165567;

        public static int r7_dp_308 = 2131165568;

        public static int r7_dp_309 = 2131165569;

        public static int r7_dp_31 = 2131165570;

        public static int r7_sp_31 = 2131166000;

        public static int r7_dp_310 = 2131165571;

        public static int r7_dp_311 = 2131165572;

        public static int r7_dp_312 = 2131165573;

        public static int r7_dp_313 = 2131165574;

        public static int r7_dp_314 = 2131165575;

        public static int r7_dp_315 = 2131165576;

        public static int r7_dp_316 = 2131165577;

        public static int r7_dp_317 = 2131165578;

        public static int r7_dp_318 = 2131165579;

        public static int r7_dp_319 = 2131165580;

        public static int r7_dp_32 = 2131165581;

        public static int r7_sp_32 = 2131166001;

        public static int r7_dp_320 = 2131165582;

        public static int r7_dp_321 = 2131165583;

        public static int r7_dp_322 = 2131165584;

        public static int r7_dp_323 = 2131165585;

        public static int r7_dp_324 = 2131165586;

        public static int r7_dp_325 = 2131165587;

        public static int r7_dp_326 = 2131165588;

        public static int r7_dp_327 = 2131165589;

        public static int r7_dp_328 = 2131165590;

        public static int r7_dp_329 = 2131165591;

        public static int r7_dp_33 = 2131165592;

        public static int r7_sp_33 = 2131166002;

        public static int r7_dp_330 = 2131165593;

        public static int r7_dp_331 = 2131165594;

        public static int r7_dp_332 = 2131165595;

        public static int r7_dp_333 = 2131165596;

        public static int r7_dp_334 = 2131165597;

        public static int r7_dp_335 = 2131165598;

        public static int r7_dp_336 = 2131165599;

        public static int r7_dp_337 = 2131165600;

        public static int r7_dp_338 = 2131165601;

        public static int r7_dp_339 = 2131165602;

        public static int r7_dp_34 = 2131165603;

        public static int r7_sp_34 = 2131166003;

        public static int r7_dp_340 = 2131165604;

        public static int r7_dp_341 = 2131165605;

        public static int r7_dp_342 = 2131165606;

        public static int r7_dp_343 = 2131165607;

        public static int r7_dp_344 = 2131165608;

        public static int r7_dp_345 = 2131165609;

        public static int r7_dp_346 = 2131165610;

        public static int r7_dp_347 = 2131165611;

        public static int r7_dp_348 = 2131165612;

        public static int r7_dp_349 = 2131165613;

        public static int r7_dp_35 = 2131165614;

        public static int r7_sp_35 = 2131166004;

        public static int r7_dp_350 = 2131165615;

        public static int r7_dp_351 = 2131165616;

        public static int r7_dp_352 = 2131165617;

        public static int r7_dp_353 = 2131165618;

        public static int r7_dp_354 = 2131165619;

        public static int r7_dp_355 = 2131165620;

        public static int r7_dp_356 = 2131165621;

        public static int r7_dp_357 = 2131165622;

        public static int r7_dp_358 = 2131165623;

        public static int r7_dp_359 = 2131165624;

        public static int r7_dp_36 = 2131165625;

        public static int r7_sp_36 = 2131166005;

        public static int r7_dp_360 = 2131165626;

        public static int r7_dp_361 = 2131165627;

        public static int r7_dp_362 = 2131165628;

        public static int r7_dp_363 = 2131165629;

        public static int r7_dp_364 = 2131165630;

        public static int r7_dp_365 = 2131165631;

        public static int r7_dp_366 = 2131165632;

        public static int r7_dp_367 = 2131165633;

        public static int r7_dp_368 = 2131165634;

        public static int r7_dp_369 = 2131165635;

        public static int r7_dp_37 = 2131165636;

        public static int r7_sp_37 = 2131166006;

        public static int r7_dp_370 = 2131165637;

        public static int r7_dp_371 = 2131165638;

        public static int r7_dp_372 = 2131165639;

        public static int r7_dp_373 = 2131165640;

        public static int r7_dp_374 = 2131165641;

        public static int r7_dp_375 = 2131165642;

        public static int r7_dp_376 = 2131165643;

        public static int r7_dp_377 = 2131165644;

        public static int r7_dp_378 = 2131165645;

        public static int r7_dp_379 = 2131165646;

        public static int r7_dp_38 = 2131165647;

        public static int r7_sp_38 = 2131166007;

        public static int r7_dp_380 = 2131165648;

        public static int r7_dp_381 = 2131165649;

        public static int r7_dp_382 = 2131165650;

        public static int r7_dp_383 = 2131165651;

        public static int r7_dp_384 = 2131165652;

        public static int r7_dp_385 = 2131165653;

        public static int r7_dp_386 = 2131165654;

        public static int r7_dp_387 = 2131165655;

        public static int r7_dp_388 = 2131165656;

        public static int r7_dp_389 = 2131165657;

        public static int r7_dp_39 = 2131165658;

        public static int r7_sp_39 = 2131166008;

        public static int r7_dp_390 = 2131165659;

        public static int r7_dp_391 = 2131165660;

        public static int r7_dp_392 = 2131165661;

        public static int r7_dp_393 = 2131165662;

        public static int r7_dp_394 = 2131165663;

        public static int r7_dp_395 = 2131165664;

        public static int r7_dp_396 = 2131165665;

        public static int r7_dp_397 = 2131165666;

        public static int r7_dp_398 = 2131165667;

        public static int r7_dp_399 = 2131165668;

        public static int r7_dp_4 = 2131165669;

        public static int r7_sp_4 = 2131166009;

        public static int r7_dp_40 = 2131165670;

        public static int r7_dp_400 = 2131165671;

        public static int r7_dp_401 = 2131165672;

        public static int r7_dp_402 = 2131165673;

        public static int r7_dp_403 = 2131165674;

        public static int r7_dp_404 = 2131165675;

        public static int r7_dp_405 = 2131165676;

        public static int r7_dp_406 = 2131165677;

        public static int r7_dp_407 = 2131165678;

        public static int r7_dp_408 = 2131165679;

        public static int r7_dp_409 = 2131165680;

        public static int r7_dp_41 = 2131165681;

        public static int r7_dp_410 = 2131165682;

        public static int r7_dp_411 = 2131165683;

        public static int r7_dp_412 = 2131165684;

        public static int r7_dp_413 = 2131165685;

        public static int r7_dp_414 = 2131165686;

        public static int r7_dp_415 = 2131165687;

        public static int r7_dp_416 = 2131165688;

        public static int r7_dp_417 = 2131165689;

        public static int r7_dp_418 = 2131165690;

        public static int r7_dp_419 = 2131165691;

        public static int r7_dp_42 = 2131165692;

        public static int r7_dp_420 = 2131165693;

        public static int r7_dp_421 = 2131165694;

        public static int r7_dp_422 = 2131165695;

        public static int r7_dp_423 = 2131165696;

        public static int r7_dp_424 = 2131165697;

        public static int r7_dp_425 = 2131165698;

        public static int r7_dp_426 = 2131165699;

        public static int r7_dp_427 = 2131165700;

        public static int r7_dp_428 = 2131165701;

        public static int r7_dp_429 = 2131165702;

        public static int r7_dp_43 = 2131165703;

        public static int r7_dp_430 = 2131165704;

        public static int r7_dp_431 = 2131165705;

        public static int r7_dp_432 = 2131165706;

        public static int r7_dp_433 = 2131165707;

        public static int r7_dp_434 = 2131165708;

        public static int r7_dp_435 = 2131165709;

        public static int r7_dp_436 = 2131165710;

        public static int r7_dp_437 = 2131165711;

        public static int r7_dp_438 = 2131165712;

        public static int r7_dp_439 = 2131165713;

        public static int r7_dp_44 = 2131165714;

        public static int r7_dp_440 = 2131165715;

        public static int r7_dp_441 = 2131165716;

        public static int r7_dp_442 = 2131165717;

        public static int r7_dp_443 = 2131165718;

        public static int r7_dp_444 = 2131165719;

        public static int r7_dp_445 = 2131165720;

        public static int r7_dp_446 = 2131165721;

        public static int r7_dp_447 = 2131165722;

        public static int r7_dp_448 = 2131165723;

        public static int r7_dp_449 = 2131165724;

        public static int r7_dp_45 = 2131165725;

        public static int r7_dp_450 = 2131165726;

        public static int r7_dp_451 = 2131165727;

        public static int r7_dp_452 = 2131165728;

        public static int r7_dp_453 = 2131165729;

        public static int r7_dp_454 = 2131165730;

        public static int r7_dp_455 = 2131165731;

        public static int r7_dp_456 = 2131165732;

        public static int r7_dp_457 = 2131165733;

        public static int r7_dp_458 = 2131165734;

        public static int r7_dp_459 = 2131165735;

        public static int r7_dp_46 = 2131165736;

        public static int r7_dp_460 = 2131165737;

        public static int r7_dp_461 = 2131165738;

        public static int r7_dp_462 = 2131165739;

        public static int r7_dp_463 = 2131165740;

        public static int r7_dp_464 = 2131165741;

        public static int r7_dp_465 = 2131165742;

        public static int r7_dp_466 = 2131165743;

        public static int r7_dp_467 = 2131165744;

        public static int r7_dp_468 = 2131165745;

        public static int r7_dp_469 = 2131165746;

        public static int r7_dp_47 = 2131165747;

        public static int r7_dp_470 = 2131165748;

        public static int r7_dp_471 = 2131165749;

        public static int r7_dp_472 = 2131165750;

        public static int r7_dp_473 = 2131165751;

        public static int r7_dp_474 = 2131165752;

        public static int r7_dp_475 = 2131165753;

        public static int r7_dp_476 = 2131165754;

        public static int r7_dp_477 = 2131165755;

        public static int r7_dp_478 = 2131165756;

        public static int r7_dp_479 = 2131165757;

        public static int r7_dp_48 = 2131165758;

        public static int r7_dp_480 = 2131165759;

        public static int r7_dp_481 = 2131165760;

        public static int r7_dp_482 = 2131165761;

        public static int r7_dp_483 = 2131165762;

        public static int r7_dp_484 = 2131165763;

        public static int r7_dp_485 = 2131165764;

        public static int r7_dp_486 = 2131165765;

        public static int r7_dp_487 = 2131165766;

        public static int r7_dp_488 = 2131165767;

        public static int r7_dp_489 = 2131165768;

        public static int r7_dp_49 = 2131165769;

        public static int r7_dp_490 = 2131165770;

        public static int r7_dp_491 = 2131165771;

        public static int r7_dp_492 = 2131165772;

        public static int r7_dp_493 = 2131165773;

        public static int r7_dp_494 = 2131165774;

        public static int r7_dp_495 = 2131165775;

        public static int r7_dp_496 = 2131165776;

        public static int r7_dp_497 = 2131165777;

        public static int r7_dp_498 = 2131165778;

        public static int r7_dp_499 = 2131165779;

        public static int r7_dp_5 = 2131165780;

        public static int r7_sp_5 = 2131166010;

        public static int r7_dp_50 = 2131165781;

        public static int r7_dp_500 = 2131165782;

        public static int r7_dp_501 = 2131165783;

        public static int r7_dp_502 = 2131165784;

        public static int r7_dp_503 = 2131165785;

        public static int r7_dp_504 = 2131165786;

        public static int r7_dp_505 = 2131165787;

        public static int r7_dp_506 = 2131165788;

        public static int r7_dp_507 = 2131165789;

        public static int r7_dp_508 = 2131165790;

        public static int r7_dp_509 = 2131165791;

        public static int r7_dp_51 = 2131165792;

        public static int r7_dp_510 = 2131165793;

        public static int r7_dp_511 = 2131165794;

        public static int r7_dp_512 = 2131165795;

        public static int r7_dp_513 = 2131165796;

        public static int r7_dp_514 = 2131165797;

        public static int r7_dp_515 = 2131165798;

        public static int r7_dp_516 = 2131165799;

        public static int r7_dp_517 = 2131165800;

        public static int r7_dp_518 = 2131165801;

        public static int r7_dp_519 = 2131165802;

        public static int r7_dp_52 = 2131165803;

        public static int r7_dp_520 = 2131165804;

        public static int r7_dp_521 = 2131165805;

        public static int r7_dp_522 = 2131165806;

        public static int r7_dp_523 = 2131165807;

        public static int r7_dp_524 = 2131165808;

        public static int r7_dp_525 = 2131165809;

        public static int r7_dp_526 = 2131165810;

        public static int r7_dp_527 = 2131165811;

        public static int r7_dp_528 = 2131165812;

        public static int r7_dp_529 = 2131165813;

        public static int r7_dp_53 = 2131165814;

        public static int r7_dp_530 = 2131165815;

        public static int r7_dp_531 = 2131165816;

        public static int r7_dp_532 = 2131165817;

        public static int r7_dp_533 = 2131165818;

        public static int r7_dp_534 = 2131165819;

        public static int r7_dp_535 = 2131165820;

        public static int r7_dp_536 = 2131165821;

        public static int r7_dp_537 = 2131165822;

        public static int r7_dp_538 = 2131165823;

        public static int r7_dp_539 = 2131165824;

        public static int r7_dp_54 = 2131165825;

        public static int r7_dp_540 = 2131165826;

        public static int r7_dp_541 = 2131165827;

        public static int r7_dp_542 = 2131165828;

        public static int r7_dp_543 = 2131165829;

        public static int r7_dp_544 = 2131165830;

        public static int r7_dp_545 = 2131165831;

        public static int r7_dp_546 = 2131165832;

        public static int r7_dp_547 = 2131165833;

        public static int r7_dp_548 = 2131165834;

        public static int r7_dp_549 = 2131165835;

        public static int r7_dp_55 = 2131165836;

        public static int r7_dp_550 = 2131165837;

        public static int r7_dp_551 = 2131165838;

        public static int r7_dp_552 = 2131165839;

        public static int r7_dp_553 = 2131165840;

        public static int r7_dp_554 = 2131165841;

        public static int r7_dp_555 = 2131165842;

        public static int r7_dp_556 = 2131165843;

        public static int r7_dp_557 = 2131165844;

        public static int r7_dp_558 = 2131165845;

        public static int r7_dp_559 = 2131165846;

        public static int r7_dp_56 = 2131165847;

        public static int r7_dp_560 = 2131165848;

        public static int r7_dp_561 = 2131165849;

        public static int r7_dp_562 = 2131165850;

        public static int r7_dp_563 = 2131165851;

        public static int r7_dp_564 = 2131165852;

        public static int r7_dp_565 = 2131165853;

        public static int r7_dp_566 = 2131165854;

        public static int r7_dp_567 = 2131165855;

        public static int r7_dp_568 = 2131165856;

        public static int r7_dp_569 = 2131165857;

        public static int r7_dp_57 = 2131165858;

        public static int r7_dp_570 = 2131165859;

        public static int r7_dp_571 = 2131165860;

        public static int r7_dp_572 = 2131165861;

        public static int r7_dp_573 = 2131165862;

        public static int r7_dp_574 = 2131165863;

        public static int r7_dp_575 = 2131165864;

        public static int r7_dp_576 = 2131165865;

        public static int r7_dp_577 = 2131165866;

        public static int r7_dp_578 = 2131165867;

        public static int r7_dp_579 = 2131165868;

        public static int r7_dp_58 = 2131165869;

        public static int r7_dp_580 = 2131165870;

        public static int r7_dp_581 = 2131165871;

        public static int r7_dp_582 = 2131165872;

        public static int r7_dp_583 = 2131165873;

        public static int r7_dp_584 = 2131165874;

        public static int r7_dp_585 = 2131165875;

        public static int r7_dp_586 = 2131165876;

        public static int r7_dp_587 = 2131165877;

        public static int r7_dp_588 = 2131165878;

        public static int r7_dp_589 = 2131165879;

        public static int r7_dp_59 = 2131165880;

        public static int r7_dp_590 = 2131165881;

        public static int r7_dp_591 = 2131165882;

        public static int r7_dp_592 = 2131165883;

        public static int r7_dp_593 = 2131165884;

        public static int r7_dp_594 = 2131165885;

        public static int r7_dp_595 = 2131165886;

        public static int r7_dp_596 = 2131165887;

        public static int r7_dp_597 = 2131165888;

        public static int r7_dp_598 = 2131165889;

        public static int r7_dp_599 = 2131165890;

        public static int r7_dp_6 = 2131165891;

        public static int r7_sp_6 = 2131166011;

        public static int r7_dp_60 = 2131165892;

        public static int r7_dp_600 = 2131165893;

        public static int r7_dp_601 = 2131165894;

        public static int r7_dp_602 = 2131165895;

        public static int r7_dp_603 = 2131165896;

        public static int r7_dp_604 = 2131165897;

        public static int r7_dp_605 = 2131165898;

        public static int r7_dp_606 = 2131165899;

        public static int r7_dp_607 = 2131165900;

        public static int r7_dp_608 = 2131165901;

        public static int r7_dp_609 = 2131165902;

        public static int r7_dp_61 = 2131165903;

        public static int r7_dp_610 = 2131165904;

        public static int r7_dp_611 = 2131165905;

        public static int r7_dp_612 = 2131165906;

        public static int r7_dp_613 = 2131165907;

        public static int r7_dp_614 = 2131165908;

        public static int r7_dp_615 = 2131165909;

        public static int r7_dp_616 = 2131165910;

        public static int r7_dp_617 = 2131165911;

        public static int r7_dp_618 = 2131165912;

        public static int r7_dp_619 = 2131165913;

        public static int r7_dp_62 = 2131165914;

        public static int r7_dp_620 = 2131165915;

        public static int r7_dp_621 = 2131165916;

        public static int r7_dp_622 = 2131165917;

        public static int r7_dp_623 = 2131165918;

        public static int r7_dp_624 = 2131165919;

        public static int r7_dp_625 = 2131165920;

        public static int r7_dp_626 = 2131165921;

        public static int r7_dp_627 = 2131165922;

        public static int r7_dp_628 = 2131165923;

        public static int r7_dp_629 = 2131165924;

        public static int r7_dp_63 = 2131165925;

        public static int r7_dp_630 = 2131165926;

        public static int r7_dp_631 = 2131165927;

        public static int r7_dp_632 = 2131165928;

        public static int r7_dp_633 = 2131165929;

        public static int r7_dp_634 = 2131165930;

        public static int r7_dp_635 = 2131165931;

        public static int r7_dp_636 = 2131165932;

        public static int r7_dp_637 = 2131165933;

        public static int r7_dp_638 = 2131165934;

        public static int r7_dp_639 = 2131165935;

        public static int r7_dp_64 = 2131165936;

        public static int r7_dp_640 = 2131165937;

        public static int r7_dp_65 = 2131165938;

        public static int r7_dp_66 = 2131165939;

        public static int r7_dp_67 = 2131165940;

        public static int r7_dp_68 = 2131165941;

        public static int r7_dp_69 = 2131165942;

        public static int r7_dp_7 = 2131165943;

        public static int r7_sp_7 = 2131166012;

        public static int r7_dp_70 = 2131165944;

        public static int r7_dp_71 = 2131165945;

        public static int r7_dp_72 = 2131165946;

        public static int r7_dp_73 = 2131165947;

        public static int r7_dp_74 = 2131165948;

        public static int r7_dp_75 = 2131165949;

        public static int r7_dp_76 = 2131165950;

        public static int r7_dp_77 = 2131165951;

        public static int r7_dp_78 = 2131165952;

        public static int r7_dp_79 = 2131165953;

        public static int r7_dp_8 = 2131165954;

        public static int r7_sp_8 = 2131166013;

        public static int r7_dp_80 = 2131165955;

        public static int r7_dp_81 = 2131165956;

        public static int r7_dp_82 = 2131165957;

        public static int r7_dp_83 = 2131165958;

        public static int r7_dp_84 = 2131165959;

        public static int r7_dp_85 = 2131165960;

        public static int r7_dp_86 = 2131165961;

        public static int r7_dp_87 = 2131165962;

        public static int r7_dp_88 = 2131165963;

        public static int r7_dp_89 = 2131165964;

        public static int r7_dp_9 = 2131165965;

        public static int r7_sp_9 = 2131166014;

        public static int r7_dp_90 = 2131165966;

        public static int r7_dp_91 = 2131165967;

        public static int r7_dp_92 = 2131165968;

        public static int r7_dp_93 = 2131165969;

        public static int r7_dp_94 = 2131165970;

        public static int r7_dp_95 = 2131165971;

        public static int r7_dp_96 = 2131165972;

        public static int r7_dp_97 = 2131165973;

        public static int r7_dp_98 = 2131165974;

        public static int r7_dp_99 = 2131165975;
    }
}
