/*
 * Positions the end-of-game screen's views by setting each one's left, top, width and height as
 * fractions of the supplied width and height. Each LS_ method takes a map from view name to
 * wrapped view and sets the scale rate first. The three sized variants then choose a portrait or
 * landscape arrangement from LayoutBuilder.isPortrait(). Some views are placed relative to others
 * already placed, so the statements must run in their written order. LS_general only sets the
 * scale rate and scales every view in the map.
 */
package com.jalvalix.go.designerscripts;

import anywheresoftware.b4a.BA;

/**
 * Holds only static layout methods and no state; any state they touch lives in LayoutBuilder or in
 * the views passed in.
 */
public class LS_endgame{

/**
 * Every key read below must be in views, because get returns null for a missing name and the
 * following .vw would then throw a NullPointerException; the scale parameter is not read here.
 */
public static void LS_800x1280_1 (java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height , float scale) {
// Stores the scale rate in LayoutBuilder before any positioning; this method only sets it and does
// not scale anything itself.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The boolean is turned into the text "true" or "false" and read back by ObjectToBoolean, so the
// test ends up equal to isPortrait().
if (BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))){
// Each coordinate is a fraction of the current size cast to int, which truncates; a width is
// written as right edge minus left edge, so 0.85*800 - 0.15*800 gives 560 pixels for a width of
// 800.
views.get("gameover").vw.setLeft((int)((0.15)*width));
views.get("gameover").vw.setWidth((int)((0.85)*width - (0.15)*width));
views.get("gameover").vw.setTop((int)((0.15)*height));
views.get("gameover").vw.setHeight((int)((0.27)*height - (0.15)*height));
// The score label and its number share one row from 0.30 to 0.38 of the height; with height 1280
// that is top 384 and height 102.
views.get("score").vw.setLeft((int)((0.22)*width));
views.get("score").vw.setWidth((int)((0.49)*width - (0.22)*width));
views.get("score").vw.setTop((int)((0.3)*height));
views.get("score").vw.setHeight((int)((0.38)*height - (0.3)*height));
views.get("scorenum").vw.setLeft((int)((0.51)*width));
views.get("scorenum").vw.setWidth((int)((0.78)*width - (0.51)*width));
views.get("scorenum").vw.setTop((int)((0.3)*height));
views.get("scorenum").vw.setHeight((int)((0.38)*height - (0.3)*height));
// Fills the strip between 0.49 and 0.51 of the width, between the score label and its number; with
// width 800 it is 16 pixels wide.
views.get("dabeldat1").vw.setLeft((int)((0.49)*width));
views.get("dabeldat1").vw.setWidth((int)((0.51)*width - (0.49)*width));
views.get("dabeldat1").vw.setTop((int)((0.3)*height));
views.get("dabeldat1").vw.setHeight((int)((0.38)*height - (0.3)*height));
// Starts the best row where the score row ends, at 0.38 of the height, so the two rows touch
// without overlapping.
views.get("best").vw.setLeft((int)((0.22)*width));
views.get("best").vw.setWidth((int)((0.49)*width - (0.22)*width));
views.get("best").vw.setTop((int)((0.38)*height));
views.get("best").vw.setHeight((int)((0.46)*height - (0.38)*height));
views.get("bestnum").vw.setLeft((int)((0.51)*width));
views.get("bestnum").vw.setWidth((int)((0.78)*width - (0.51)*width));
views.get("bestnum").vw.setTop((int)((0.38)*height));
views.get("bestnum").vw.setHeight((int)((0.46)*height - (0.38)*height));
views.get("dabeldat2").vw.setLeft((int)((0.49)*width));
views.get("dabeldat2").vw.setWidth((int)((0.51)*width - (0.49)*width));
views.get("dabeldat2").vw.setTop((int)((0.38)*height));
views.get("dabeldat2").vw.setHeight((int)((0.46)*height - (0.38)*height));
// Centres restart horizontally: 0.3 to 0.7 of the width leaves equal margins on both sides.
views.get("restart").vw.setLeft((int)((0.3)*width));
views.get("restart").vw.setWidth((int)((0.7)*width - (0.3)*width));
// Reads best's finished top and height, so best must be positioned before this line; with 800x1280
// this gives 486 + 102 + 64 = 652.
views.get("restart").vw.setTop((int)(views.get("best").vw.getTop()+(views.get("best").vw.getHeight())+(0.05)*height));
// Takes the height from the width (0.4*width) so it matches the 0.3–0.7 width and restart stays
// square; with width 800 both sides are 320.
views.get("restart").vw.setHeight((int)((0.4)*width));
views.get("home").vw.setLeft((int)((0.2)*width));
views.get("home").vw.setWidth((int)((0.35)*width - (0.2)*width));
// Depends on restart's final top and height, so restart must already be placed; with 800x1280 this
// gives 652 + 320 + 38.4, truncated to 1010.
views.get("home").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.03)*height));
// Uses the width again so home's 0.15-of-width side matches its 0.2–0.35 span and the button stays
// square; with width 800 its bottom is at 1130, inside the height of 1280.
views.get("home").vw.setHeight((int)((0.15)*width));
// Records shares home's top and size but sits mirrored on the right, from 0.65 to 0.8 of the
// width.
views.get("records").vw.setLeft((int)((0.65)*width));
views.get("records").vw.setWidth((int)((0.8)*width - (0.65)*width));
views.get("records").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.03)*height));
views.get("records").vw.setHeight((int)((0.15)*width));
}
else if (BA.ObjectToBoolean(String.valueOf(!anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))){
// Calls isPortrait() again rather than reusing the first result; the branch only runs when that
// call returns false. The landscape branch places restart before score and best, because their
// tops now hang below restart.
views.get("gameover").vw.setLeft((int)((0.3)*width));
views.get("gameover").vw.setWidth((int)((0.7)*width - (0.3)*width));
// With a 1280x800 screen gameover spans x 384 to 896, with top 80 and height 120.
views.get("gameover").vw.setTop((int)((0.1)*height));
views.get("gameover").vw.setHeight((int)((0.25)*height - (0.1)*height));
// Restart's top is a fixed 0.3 of the height here, so nothing above it needs to be placed first;
// with 1280x800 it is at 512, 240 with a 256-pixel side.
views.get("restart").vw.setLeft((int)((0.4)*width));
views.get("restart").vw.setWidth((int)((0.6)*width - (0.4)*width));
views.get("restart").vw.setTop((int)((0.3)*height));
// The height is again a fraction of the width, 0.2, equal to the 0.4–0.6 span, so restart stays
// square in landscape too.
views.get("restart").vw.setHeight((int)((0.2)*width));
views.get("home").vw.setLeft((int)((0.27)*width));
views.get("home").vw.setWidth((int)((0.35)*width - (0.27)*width));
// Home drops 0.06 of the width below restart's top instead of sitting below its bottom, so it
// overlaps restart's vertical band; with width 1280 its top is 240 + 76.8, truncated to 316.
views.get("home").vw.setTop((int)(views.get("restart").vw.getTop()+(0.06)*width));
views.get("home").vw.setHeight((int)((0.08)*width));
// Records mirrors home on the right, 0.65 to 0.73 of the width, with home's top and width-based
// height.
views.get("records").vw.setLeft((int)((0.65)*width));
views.get("records").vw.setWidth((int)((0.73)*width - (0.65)*width));
views.get("records").vw.setTop((int)(views.get("restart").vw.getTop()+(0.06)*width));
views.get("records").vw.setHeight((int)((0.08)*width));
// The score row and the best row are laid side by side on one line: score spans 0.20–0.47 of the
// width and best spans 0.53–0.78.
views.get("score").vw.setLeft((int)((0.2)*width));
views.get("score").vw.setWidth((int)((0.34)*width - (0.2)*width));
// Score's top is restart's bottom plus 0.05 of the height, so restart must be placed first; with
// 1280x800 this gives 240 + 256 + 40 = 536.
views.get("score").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.05)*height));
// With width 1280 the height is 76.8, truncated to 76.
views.get("score").vw.setHeight((int)((0.06)*width));
views.get("scorenum").vw.setLeft((int)((0.35)*width));
views.get("scorenum").vw.setWidth((int)((0.47)*width - (0.35)*width));
views.get("scorenum").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.05)*height));
views.get("scorenum").vw.setHeight((int)((0.06)*width));
// The strip between score (ends at 0.34) and scorenum (starts at 0.35) is one hundredth of the
// width, 12 pixels at width 1280.
views.get("dabeldat1").vw.setLeft((int)((0.34)*width));
views.get("dabeldat1").vw.setWidth((int)((0.35)*width - (0.34)*width));
// Copies score's finished top, so score must be placed before this line.
views.get("dabeldat1").vw.setTop((int)(views.get("score").vw.getTop()));
// top + height - top comes to score's height, so this view always matches score vertically; with
// the example sizes that is 76.
views.get("dabeldat1").vw.setHeight((int)((views.get("score").vw.getTop())+(views.get("score").vw.getHeight())-(views.get("score").vw.getTop())));
views.get("best").vw.setLeft((int)((0.53)*width));
views.get("best").vw.setWidth((int)((0.65)*width - (0.53)*width));
// Best uses the same top formula as score, so the two rows line up.
views.get("best").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.05)*height));
views.get("best").vw.setHeight((int)((0.06)*width));
views.get("bestnum").vw.setLeft((int)((0.66)*width));
views.get("bestnum").vw.setWidth((int)((0.78)*width - (0.66)*width));
views.get("bestnum").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.05)*height));
views.get("bestnum").vw.setHeight((int)((0.06)*width));
// Fills the gap between best (ends at 0.65) and bestnum (starts at 0.66).
views.get("dabeldat2").vw.setLeft((int)((0.65)*width));
views.get("dabeldat2").vw.setWidth((int)((0.66)*width - (0.65)*width));
views.get("dabeldat2").vw.setTop((int)(views.get("best").vw.getTop()));
// As with the strip beside score, this reduces to best's height, so it must follow best's
// placement.
views.get("dabeldat2").vw.setHeight((int)((views.get("best").vw.getTop())+(views.get("best").vw.getHeight())-(views.get("best").vw.getTop())));
}
}
/**
 * Carries the same statements and fractions as LS_800x1280_1, so the two produce identical
 * placements for the same width and height. A change to one is not picked up by the other and has
 * to be made in each.
 */
public static void LS_1280x800_1 (java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height , float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Chooses between the same portrait and landscape arrangements as the first method, with the same
// string round trip on the boolean.
if (BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))){
views.get("gameover").vw.setLeft((int)((0.15)*width));
views.get("gameover").vw.setWidth((int)((0.85)*width - (0.15)*width));
views.get("gameover").vw.setTop((int)((0.15)*height));
views.get("gameover").vw.setHeight((int)((0.27)*height - (0.15)*height));
views.get("score").vw.setLeft((int)((0.22)*width));
views.get("score").vw.setWidth((int)((0.49)*width - (0.22)*width));
views.get("score").vw.setTop((int)((0.3)*height));
views.get("score").vw.setHeight((int)((0.38)*height - (0.3)*height));
views.get("scorenum").vw.setLeft((int)((0.51)*width));
views.get("scorenum").vw.setWidth((int)((0.78)*width - (0.51)*width));
views.get("scorenum").vw.setTop((int)((0.3)*height));
views.get("scorenum").vw.setHeight((int)((0.38)*height - (0.3)*height));
views.get("dabeldat1").vw.setLeft((int)((0.49)*width));
views.get("dabeldat1").vw.setWidth((int)((0.51)*width - (0.49)*width));
views.get("dabeldat1").vw.setTop((int)((0.3)*height));
views.get("dabeldat1").vw.setHeight((int)((0.38)*height - (0.3)*height));
views.get("best").vw.setLeft((int)((0.22)*width));
views.get("best").vw.setWidth((int)((0.49)*width - (0.22)*width));
views.get("best").vw.setTop((int)((0.38)*height));
views.get("best").vw.setHeight((int)((0.46)*height - (0.38)*height));
views.get("bestnum").vw.setLeft((int)((0.51)*width));
views.get("bestnum").vw.setWidth((int)((0.78)*width - (0.51)*width));
views.get("bestnum").vw.setTop((int)((0.38)*height));
views.get("bestnum").vw.setHeight((int)((0.46)*height - (0.38)*height));
views.get("dabeldat2").vw.setLeft((int)((0.49)*width));
views.get("dabeldat2").vw.setWidth((int)((0.51)*width - (0.49)*width));
views.get("dabeldat2").vw.setTop((int)((0.38)*height));
views.get("dabeldat2").vw.setHeight((int)((0.46)*height - (0.38)*height));
views.get("restart").vw.setLeft((int)((0.3)*width));
views.get("restart").vw.setWidth((int)((0.7)*width - (0.3)*width));
// As in the first method, restart's top reads best's placed top and height, so the order of these
// statements must be kept.
views.get("restart").vw.setTop((int)(views.get("best").vw.getTop()+(views.get("best").vw.getHeight())+(0.05)*height));
views.get("restart").vw.setHeight((int)((0.4)*width));
views.get("home").vw.setLeft((int)((0.2)*width));
views.get("home").vw.setWidth((int)((0.35)*width - (0.2)*width));
views.get("home").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.03)*height));
views.get("home").vw.setHeight((int)((0.15)*width));
views.get("records").vw.setLeft((int)((0.65)*width));
views.get("records").vw.setWidth((int)((0.8)*width - (0.65)*width));
views.get("records").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.03)*height));
views.get("records").vw.setHeight((int)((0.15)*width));
}
else if (BA.ObjectToBoolean(String.valueOf(!anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))){
// The landscape arrangement mirrors the first method's: restart first at a fixed fraction of the
// height, then the views that hang below it.
views.get("gameover").vw.setLeft((int)((0.3)*width));
views.get("gameover").vw.setWidth((int)((0.7)*width - (0.3)*width));
views.get("gameover").vw.setTop((int)((0.1)*height));
views.get("gameover").vw.setHeight((int)((0.25)*height - (0.1)*height));
views.get("restart").vw.setLeft((int)((0.4)*width));
views.get("restart").vw.setWidth((int)((0.6)*width - (0.4)*width));
views.get("restart").vw.setTop((int)((0.3)*height));
views.get("restart").vw.setHeight((int)((0.2)*width));
views.get("home").vw.setLeft((int)((0.27)*width));
views.get("home").vw.setWidth((int)((0.35)*width - (0.27)*width));
views.get("home").vw.setTop((int)(views.get("restart").vw.getTop()+(0.06)*width));
views.get("home").vw.setHeight((int)((0.08)*width));
views.get("records").vw.setLeft((int)((0.65)*width));
views.get("records").vw.setWidth((int)((0.73)*width - (0.65)*width));
views.get("records").vw.setTop((int)(views.get("restart").vw.getTop()+(0.06)*width));
views.get("records").vw.setHeight((int)((0.08)*width));
views.get("score").vw.setLeft((int)((0.2)*width));
views.get("score").vw.setWidth((int)((0.34)*width - (0.2)*width));
views.get("score").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.05)*height));
views.get("score").vw.setHeight((int)((0.06)*width));
views.get("scorenum").vw.setLeft((int)((0.35)*width));
views.get("scorenum").vw.setWidth((int)((0.47)*width - (0.35)*width));
views.get("scorenum").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.05)*height));
views.get("scorenum").vw.setHeight((int)((0.06)*width));
views.get("dabeldat1").vw.setLeft((int)((0.34)*width));
views.get("dabeldat1").vw.setWidth((int)((0.35)*width - (0.34)*width));
views.get("dabeldat1").vw.setTop((int)(views.get("score").vw.getTop()));
// Uses score's top and height as set on the lines just above, so the height of this view matches
// score's.
views.get("dabeldat1").vw.setHeight((int)((views.get("score").vw.getTop())+(views.get("score").vw.getHeight())-(views.get("score").vw.getTop())));
views.get("best").vw.setLeft((int)((0.53)*width));
views.get("best").vw.setWidth((int)((0.65)*width - (0.53)*width));
views.get("best").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.05)*height));
views.get("best").vw.setHeight((int)((0.06)*width));
views.get("bestnum").vw.setLeft((int)((0.66)*width));
views.get("bestnum").vw.setWidth((int)((0.78)*width - (0.66)*width));
views.get("bestnum").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.05)*height));
views.get("bestnum").vw.setHeight((int)((0.06)*width));
views.get("dabeldat2").vw.setLeft((int)((0.65)*width));
views.get("dabeldat2").vw.setWidth((int)((0.66)*width - (0.65)*width));
views.get("dabeldat2").vw.setTop((int)(views.get("best").vw.getTop()));
views.get("dabeldat2").vw.setHeight((int)((views.get("best").vw.getTop())+(views.get("best").vw.getHeight())-(views.get("best").vw.getTop())));
}
}
/**
 * A third copy of the same body; every fraction and reference matches the two methods above, so
 * all three give the same layout for equal inputs.
 */
public static void LS_1280x800_1_5 (java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height , float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Same portrait test as the other sized variants; only the true result takes the first branch.
if (BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))){
views.get("gameover").vw.setLeft((int)((0.15)*width));
views.get("gameover").vw.setWidth((int)((0.85)*width - (0.15)*width));
views.get("gameover").vw.setTop((int)((0.15)*height));
views.get("gameover").vw.setHeight((int)((0.27)*height - (0.15)*height));
views.get("score").vw.setLeft((int)((0.22)*width));
views.get("score").vw.setWidth((int)((0.49)*width - (0.22)*width));
views.get("score").vw.setTop((int)((0.3)*height));
views.get("score").vw.setHeight((int)((0.38)*height - (0.3)*height));
views.get("scorenum").vw.setLeft((int)((0.51)*width));
views.get("scorenum").vw.setWidth((int)((0.78)*width - (0.51)*width));
views.get("scorenum").vw.setTop((int)((0.3)*height));
views.get("scorenum").vw.setHeight((int)((0.38)*height - (0.3)*height));
views.get("dabeldat1").vw.setLeft((int)((0.49)*width));
views.get("dabeldat1").vw.setWidth((int)((0.51)*width - (0.49)*width));
views.get("dabeldat1").vw.setTop((int)((0.3)*height));
views.get("dabeldat1").vw.setHeight((int)((0.38)*height - (0.3)*height));
views.get("best").vw.setLeft((int)((0.22)*width));
views.get("best").vw.setWidth((int)((0.49)*width - (0.22)*width));
views.get("best").vw.setTop((int)((0.38)*height));
views.get("best").vw.setHeight((int)((0.46)*height - (0.38)*height));
views.get("bestnum").vw.setLeft((int)((0.51)*width));
views.get("bestnum").vw.setWidth((int)((0.78)*width - (0.51)*width));
views.get("bestnum").vw.setTop((int)((0.38)*height));
views.get("bestnum").vw.setHeight((int)((0.46)*height - (0.38)*height));
views.get("dabeldat2").vw.setLeft((int)((0.49)*width));
views.get("dabeldat2").vw.setWidth((int)((0.51)*width - (0.49)*width));
views.get("dabeldat2").vw.setTop((int)((0.38)*height));
views.get("dabeldat2").vw.setHeight((int)((0.46)*height - (0.38)*height));
views.get("restart").vw.setLeft((int)((0.3)*width));
views.get("restart").vw.setWidth((int)((0.7)*width - (0.3)*width));
// The gap of 0.05 of the height between best and restart depends on best being positioned earlier
// in this branch.
views.get("restart").vw.setTop((int)(views.get("best").vw.getTop()+(views.get("best").vw.getHeight())+(0.05)*height));
views.get("restart").vw.setHeight((int)((0.4)*width));
views.get("home").vw.setLeft((int)((0.2)*width));
views.get("home").vw.setWidth((int)((0.35)*width - (0.2)*width));
views.get("home").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.03)*height));
views.get("home").vw.setHeight((int)((0.15)*width));
views.get("records").vw.setLeft((int)((0.65)*width));
views.get("records").vw.setWidth((int)((0.8)*width - (0.65)*width));
views.get("records").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.03)*height));
views.get("records").vw.setHeight((int)((0.15)*width));
}
else if (BA.ObjectToBoolean(String.valueOf(!anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))){
// Same landscape placements as above; for 1280x800 gameover again spans x 384 to 896.
views.get("gameover").vw.setLeft((int)((0.3)*width));
views.get("gameover").vw.setWidth((int)((0.7)*width - (0.3)*width));
views.get("gameover").vw.setTop((int)((0.1)*height));
views.get("gameover").vw.setHeight((int)((0.25)*height - (0.1)*height));
views.get("restart").vw.setLeft((int)((0.4)*width));
views.get("restart").vw.setWidth((int)((0.6)*width - (0.4)*width));
views.get("restart").vw.setTop((int)((0.3)*height));
views.get("restart").vw.setHeight((int)((0.2)*width));
views.get("home").vw.setLeft((int)((0.27)*width));
views.get("home").vw.setWidth((int)((0.35)*width - (0.27)*width));
views.get("home").vw.setTop((int)(views.get("restart").vw.getTop()+(0.06)*width));
views.get("home").vw.setHeight((int)((0.08)*width));
views.get("records").vw.setLeft((int)((0.65)*width));
views.get("records").vw.setWidth((int)((0.73)*width - (0.65)*width));
views.get("records").vw.setTop((int)(views.get("restart").vw.getTop()+(0.06)*width));
views.get("records").vw.setHeight((int)((0.08)*width));
views.get("score").vw.setLeft((int)((0.2)*width));
views.get("score").vw.setWidth((int)((0.34)*width - (0.2)*width));
views.get("score").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.05)*height));
views.get("score").vw.setHeight((int)((0.06)*width));
views.get("scorenum").vw.setLeft((int)((0.35)*width));
views.get("scorenum").vw.setWidth((int)((0.47)*width - (0.35)*width));
views.get("scorenum").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.05)*height));
views.get("scorenum").vw.setHeight((int)((0.06)*width));
views.get("dabeldat1").vw.setLeft((int)((0.34)*width));
views.get("dabeldat1").vw.setWidth((int)((0.35)*width - (0.34)*width));
views.get("dabeldat1").vw.setTop((int)(views.get("score").vw.getTop()));
// Reduces to score's height, so score must already be set in this branch.
views.get("dabeldat1").vw.setHeight((int)((views.get("score").vw.getTop())+(views.get("score").vw.getHeight())-(views.get("score").vw.getTop())));
views.get("best").vw.setLeft((int)((0.53)*width));
views.get("best").vw.setWidth((int)((0.65)*width - (0.53)*width));
views.get("best").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.05)*height));
views.get("best").vw.setHeight((int)((0.06)*width));
views.get("bestnum").vw.setLeft((int)((0.66)*width));
views.get("bestnum").vw.setWidth((int)((0.78)*width - (0.66)*width));
views.get("bestnum").vw.setTop((int)(views.get("restart").vw.getTop()+(views.get("restart").vw.getHeight())+(0.05)*height));
views.get("bestnum").vw.setHeight((int)((0.06)*width));
views.get("dabeldat2").vw.setLeft((int)((0.65)*width));
views.get("dabeldat2").vw.setWidth((int)((0.66)*width - (0.65)*width));
views.get("dabeldat2").vw.setTop((int)(views.get("best").vw.getTop()));
views.get("dabeldat2").vw.setHeight((int)((views.get("best").vw.getTop())+(views.get("best").vw.getHeight())-(views.get("best").vw.getTop())));
}
}
/**
 * Moves no view itself and positions nothing by fraction; it hands all the views to
 * LayoutBuilder's scaling with the same rate as the sized variants.
 */
public static void LS_general (java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height , float scale) {
// Must run before scaleAll so that the scaling uses this rate.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Passes the whole map, so every view in it is scaled, whatever names the map holds.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
