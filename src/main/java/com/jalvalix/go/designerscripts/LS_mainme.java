/*
 * Positions nine named views for portrait and landscape screens by writing left, width, top and
 * height as fractions of the _width and _height arguments. Each of the four static methods first
 * sets a scale rate of 0.3 and runs LayoutBuilder.scaleAll over the whole map, then branches on
 * LayoutBuilder.isPortrait() and overwrites the bounds of the named views. Statement order carries
 * dependencies: labelplay is placed below name's final bottom edge, the labelrate, otherapp, music
 * and sound row goes below labelplay's bottom edge, and that row's heights all copy labelrate's
 * width. No values are stored between calls; all results live in the view objects inside the
 * caller's map.
 */
package com.jalvalix.go.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Holds only static methods and no fields, so the only state a call touches is the views in the
 * passed map and whatever LayoutBuilder itself keeps, such as the scale rate.
 */
public class LS_mainme{

/**
 * Every key read here must be present in _views: LinkedHashMap.get returns null for a missing key,
 * and the .vw access that follows then throws NullPointerException. The portrait branch places all
 * nine views. The landscape branch places only name, labelplay and the four-view row, so
 * playername, editplayername and setname keep whatever bounds scaleAll gave them. Every int cast
 * truncates, so a product that lands just below a whole number loses a pixel. Portrait example for
 * 320 by 480: name gets left 80, width 160, top 120 and a height of about 48.
 */
public static void  LS_general(LinkedHashMap<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views,int _width,int _height,float _scale){
// The rate is set before scaleAll so the scaling pass below uses 0.3 for this layout; the same
// pair of calls opens every method in this class.
LayoutBuilder.setScaleRate(0.3);
// Scales every view in the map, including views the branches below never touch. The setLeft,
// setWidth, setTop and setHeight calls that follow replace the scaled bounds of the views they
// name, so only untouched views and untouched properties keep scaleAll's result.
LayoutBuilder.scaleAll(_views);
// String.valueOf turns the orientation flag into "true" or "false" and ObjectToBoolean turns it
// back, so the test is just the orientation; the else-if tests the negation. In portrait,
// editplayername spans 0.2 to 0.7 of the width and setname starts at 0.7, so the two sit side by
// side in the band from 0.1 to 0.18 of the height. labelplay sits 0.02 of the width below name and
// is half the width tall, giving top 174 and height about 160 at 320 by 480.
if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { 
(_views.get((Object)("playername"))).vw.setLeft((int) (0.25*_width));
(_views.get((Object)("playername"))).vw.setWidth((int) (0.75*_width-0.25*_width));
(_views.get((Object)("playername"))).vw.setTop((int) (0));
(_views.get((Object)("playername"))).vw.setHeight((int) (0.07*_height-0.0));
(_views.get((Object)("editplayername"))).vw.setLeft((int) (0.2*_width));
(_views.get((Object)("editplayername"))).vw.setWidth((int) (0.7*_width-0.2*_width));
(_views.get((Object)("editplayername"))).vw.setTop((int) (0.1*_height));
(_views.get((Object)("editplayername"))).vw.setHeight((int) (0.18*_height-0.1*_height));
(_views.get((Object)("setname"))).vw.setLeft((int) (0.7*_width));
(_views.get((Object)("setname"))).vw.setWidth((int) (0.8*_width-0.7*_width));
(_views.get((Object)("setname"))).vw.setTop((int) (0.1*_height));
(_views.get((Object)("setname"))).vw.setHeight((int) (0.18*_height-0.1*_height));
(_views.get((Object)("name"))).vw.setLeft((int) (0.25*_width));
(_views.get((Object)("name"))).vw.setWidth((int) (0.75*_width-0.25*_width));
(_views.get((Object)("name"))).vw.setTop((int) (0.25*_height));
(_views.get((Object)("name"))).vw.setHeight((int) (0.15*_width));
(_views.get((Object)("labelplay"))).vw.setLeft((int) (0.25*_width));
(_views.get((Object)("labelplay"))).vw.setWidth((int) (0.75*_width-0.25*_width));
(_views.get((Object)("labelplay"))).vw.setTop((int) ((_views.get((Object)("name"))).vw.getTop()+(_views.get((Object)("name"))).vw.getHeight()+0.02*_width));
(_views.get((Object)("labelplay"))).vw.setHeight((int) ((_views.get((Object)("name"))).vw.getTop()+(_views.get((Object)("name"))).vw.getHeight()+0.52*_width-((_views.get((Object)("name"))).vw.getTop()+(_views.get((Object)("name"))).vw.getHeight()+0.02*_width)));
(_views.get((Object)("labelrate"))).vw.setLeft((int) (0.14*_width));
(_views.get((Object)("labelrate"))).vw.setWidth((int) (0.29*_width-0.14*_width));
(_views.get((Object)("labelrate"))).vw.setTop((int) ((_views.get((Object)("labelplay"))).vw.getTop()+(_views.get((Object)("labelplay"))).vw.getHeight()+0.03*_width));
(_views.get((Object)("labelrate"))).vw.setHeight((_views.get((Object)("labelrate"))).vw.getWidth());
(_views.get((Object)("otherapp"))).vw.setLeft((int) (0.33*_width));
(_views.get((Object)("otherapp"))).vw.setWidth((int) (0.48*_width-0.33*_width));
(_views.get((Object)("otherapp"))).vw.setTop((int) ((_views.get((Object)("labelplay"))).vw.getTop()+(_views.get((Object)("labelplay"))).vw.getHeight()+0.03*_width));
(_views.get((Object)("otherapp"))).vw.setHeight((_views.get((Object)("labelrate"))).vw.getWidth());
(_views.get((Object)("music"))).vw.setLeft((int) (0.52*_width));
(_views.get((Object)("music"))).vw.setWidth((int) (0.67*_width-0.52*_width));
(_views.get((Object)("music"))).vw.setTop((int) ((_views.get((Object)("labelplay"))).vw.getTop()+(_views.get((Object)("labelplay"))).vw.getHeight()+0.03*_width));
(_views.get((Object)("music"))).vw.setHeight((_views.get((Object)("labelrate"))).vw.getWidth());
(_views.get((Object)("sound"))).vw.setLeft((int) (0.71*_width));
(_views.get((Object)("sound"))).vw.setWidth((int) (0.86*_width-0.71*_width));
(_views.get((Object)("sound"))).vw.setTop((int) ((_views.get((Object)("labelplay"))).vw.getTop()+(_views.get((Object)("labelplay"))).vw.getHeight()+0.03*_width));
(_views.get((Object)("sound"))).vw.setHeight((_views.get((Object)("labelrate"))).vw.getWidth());
}else if(BA.ObjectToBoolean(String.valueOf(!LayoutBuilder.isPortrait()))) { 
(_views.get((Object)("name"))).vw.setLeft((int) (0.4*_width));
(_views.get((Object)("name"))).vw.setWidth((int) (0.6*_width-0.4*_width));
(_views.get((Object)("name"))).vw.setTop((int) (0.2*_height));
(_views.get((Object)("name"))).vw.setHeight((int) (0.07*_height));
(_views.get((Object)("labelplay"))).vw.setLeft((int) (0.4*_width));
(_views.get((Object)("labelplay"))).vw.setWidth((int) (0.6*_width-0.4*_width));
(_views.get((Object)("labelplay"))).vw.setTop((int) ((_views.get((Object)("name"))).vw.getTop()+(_views.get((Object)("name"))).vw.getHeight()+0.02*_width));
(_views.get((Object)("labelplay"))).vw.setHeight((int) ((_views.get((Object)("name"))).vw.getTop()+(_views.get((Object)("name"))).vw.getHeight()+0.22*_width-((_views.get((Object)("name"))).vw.getTop()+(_views.get((Object)("name"))).vw.getHeight()+0.02*_width)));
(_views.get((Object)("labelrate"))).vw.setLeft((int) (0.27*_width));
(_views.get((Object)("labelrate"))).vw.setWidth((int) (0.37*_width-0.27*_width));
(_views.get((Object)("labelrate"))).vw.setTop((int) ((_views.get((Object)("labelplay"))).vw.getTop()+(_views.get((Object)("labelplay"))).vw.getHeight()+0.03*_height));
(_views.get((Object)("labelrate"))).vw.setHeight((_views.get((Object)("labelrate"))).vw.getWidth());
(_views.get((Object)("otherapp"))).vw.setLeft((int) (0.39*_width));
(_views.get((Object)("otherapp"))).vw.setWidth((int) (0.49*_width-0.39*_width));
(_views.get((Object)("otherapp"))).vw.setTop((int) ((_views.get((Object)("labelplay"))).vw.getTop()+(_views.get((Object)("labelplay"))).vw.getHeight()+0.03*_height));
(_views.get((Object)("otherapp"))).vw.setHeight((_views.get((Object)("labelrate"))).vw.getWidth());
(_views.get((Object)("music"))).vw.setLeft((int) (0.51*_width));
(_views.get((Object)("music"))).vw.setWidth((int) (0.61*_width-0.51*_width));
(_views.get((Object)("music"))).vw.setTop((int) ((_views.get((Object)("labelplay"))).vw.getTop()+(_views.get((Object)("labelplay"))).vw.getHeight()+0.03*_height));
(_views.get((Object)("music"))).vw.setHeight((_views.get((Object)("labelrate"))).vw.getWidth());
(_views.get((Object)("sound"))).vw.setLeft((int) (0.63*_width));
(_views.get((Object)("sound"))).vw.setWidth((int) (0.73*_width-0.63*_width));
(_views.get((Object)("sound"))).vw.setTop((int) ((_views.get((Object)("labelplay"))).vw.getTop()+(_views.get((Object)("labelplay"))).vw.getHeight()+0.03*_height));
(_views.get((Object)("sound"))).vw.setHeight((_views.get((Object)("labelrate"))).vw.getWidth());
}
}
/**
 * Follows the same flow as LS_general, with two differences. Its portrait branch places name first
 * and gives playername, editplayername and setname their own bounds, and its landscape branch
 * places all nine views. Each width is written as a right-edge fraction minus a left-edge
 * fraction, so the view's right edge lands on the first fraction; editplayername, for example,
 * runs from 0.3 to 0.7 of the width.
 */
public static void  LS_320x480_1(LinkedHashMap<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views,int _width,int _height,float _scale){
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(_views);
// name is placed first because labelplay's top and height below read name's final top and height;
// moving name's lines after labelplay's would make labelplay use name's scaled bounds instead.
if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { 
_views.get((Object)("name")).vw.setLeft((int) (0.25*_width));
_views.get((Object)("name")).vw.setWidth((int) (0.75*_width-0.25*_width));
_views.get((Object)("name")).vw.setTop((int) (0.25*_height));
// The height is taken from the width, not the height, so on a 320-wide screen name is about 48
// tall whatever the screen height.
_views.get((Object)("name")).vw.setHeight((int) (0.15*_width));
// At 320 by 480, playername spans from 6 to about 128 across and covers the top 0.07 of the
// height, about 33 pixels, starting at 0.
_views.get((Object)("playername")).vw.setLeft((int) (0.02*_width));
_views.get((Object)("playername")).vw.setWidth((int) (0.4*_width-0.02*_width));
_views.get((Object)("playername")).vw.setTop((int) (0.0*_height));
_views.get((Object)("playername")).vw.setHeight((int) (0.07*_height-0.0*_height));
// editplayername sits in the band from 0.1 to 0.17 of the height: at 480 tall that is top 48 and a
// height of about 33.
_views.get((Object)("editplayername")).vw.setLeft((int) (0.3*_width));
_views.get((Object)("editplayername")).vw.setWidth((int) (0.7*_width-0.3*_width));
_views.get((Object)("editplayername")).vw.setTop((int) (0.1*_height));
_views.get((Object)("editplayername")).vw.setHeight((int) (0.17*_height-0.1*_height));
// setname starts at 0.71 of the width, leaving a gap of 0.01 of the width after editplayername's
// right edge at 0.7; at 320 wide that is left 227 against an edge at 224.
_views.get((Object)("setname")).vw.setLeft((int) (0.71*_width));
_views.get((Object)("setname")).vw.setWidth((int) (0.77*_width-0.71*_width));
// The height is set before the top because the next line reads it to center the view; at 320 wide
// it is about 19.
_views.get((Object)("setname")).vw.setHeight((int) (0.06*_width));
// Centers setname vertically on editplayername with integer division: top = editTop + editHeight/2
// - setHeight/2. At 320 by 480 this gives 48 + 16 - 9 = 55. editplayername's lines must run first,
// or the center would come from its scaled bounds.
_views.get((Object)("setname")).vw.setTop(_views.get((Object)("editplayername")).vw.getTop()+_views.get((Object)("editplayername")).vw.getHeight()/2-_views.get((Object)("setname")).vw.getHeight()/2);
_views.get((Object)("labelplay")).vw.setLeft((int) (0.25*_width));
_views.get((Object)("labelplay")).vw.setWidth((int) (0.75*_width-0.25*_width));
// name's bottom edge plus 0.02 of the width: at 320 by 480 that is 120 + 48 + 6.4, truncated to
// 174.
_views.get((Object)("labelplay")).vw.setTop((int) (_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.02*_width));
// The name terms cancel, so the height is 0.52 minus 0.02 of the width, which is half the width,
// about 160 at 320 wide.
_views.get((Object)("labelplay")).vw.setHeight((int) (_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.52*_width-(_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.02*_width)));
// labelrate spans 0.14 to 0.29 of the width, about 48 pixels at 320 wide. The next line makes its
// height equal to that width, so it is square.
_views.get((Object)("labelrate")).vw.setLeft((int) (0.14*_width));
_views.get((Object)("labelrate")).vw.setWidth((int) (0.29*_width-0.14*_width));
// The row starts 0.03 of the width below labelplay's bottom edge: about 174 + 160 + 9.6, truncated
// to 343, at 320 by 480.
_views.get((Object)("labelrate")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_width));
_views.get((Object)("labelrate")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
// The four row views are each 0.15 of the width wide with gaps of 0.04 between them (0.29 to 0.33,
// 0.48 to 0.52, 0.67 to 0.71).
_views.get((Object)("otherapp")).vw.setLeft((int) (0.33*_width));
_views.get((Object)("otherapp")).vw.setWidth((int) (0.48*_width-0.33*_width));
_views.get((Object)("otherapp")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_width));
// The height copies labelrate's width rather than this view's own width, so all four row views
// share one height, and labelrate must be placed before them.
_views.get((Object)("otherapp")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("music")).vw.setLeft((int) (0.52*_width));
_views.get((Object)("music")).vw.setWidth((int) (0.67*_width-0.52*_width));
_views.get((Object)("music")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_width));
_views.get((Object)("music")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("sound")).vw.setLeft((int) (0.71*_width));
_views.get((Object)("sound")).vw.setWidth((int) (0.86*_width-0.71*_width));
_views.get((Object)("sound")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_width));
_views.get((Object)("sound")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
}else if(BA.ObjectToBoolean(String.valueOf(!LayoutBuilder.isPortrait()))) { 
// In landscape, name spans 0.4 to 0.6 of the width and is 0.07 of the height tall: at 480 by 320
// that is left 192, width about 96, top 64 and height 22.
_views.get((Object)("name")).vw.setLeft((int) (0.4*_width));
_views.get((Object)("name")).vw.setWidth((int) (0.6*_width-0.4*_width));
_views.get((Object)("name")).vw.setTop((int) (0.2*_height));
_views.get((Object)("name")).vw.setHeight((int) (0.07*_height));
_views.get((Object)("playername")).vw.setLeft((int) (0.02*_width));
// This width is a fraction of the height, not the width, so it stays the same when only the screen
// width changes: 128 at 320 tall.
_views.get((Object)("playername")).vw.setWidth((int) (0.4*_height));
_views.get((Object)("playername")).vw.setTop((int) (0.02*_height));
_views.get((Object)("playername")).vw.setHeight((int) (0.1*_height-0.02*_height));
// The 0.01 of the width terms in the width cancel, leaving 0.39 of the height. At 480 by 320,
// editplayername has left 4, width about 124, top 32 and height about 38.
_views.get((Object)("editplayername")).vw.setLeft((int) (0.01*_width));
_views.get((Object)("editplayername")).vw.setWidth((int) (0.01*_width+0.39*_height-0.01*_width));
_views.get((Object)("editplayername")).vw.setTop((int) (0.1*_height));
_views.get((Object)("editplayername")).vw.setHeight((int) (0.22*_height-0.1*_height));
// setname starts at 0.4 of the height plus 0.01 of the width, just past editplayername's right
// edge at 0.39 of the height plus the same offset. At 480 by 320 that puts it at left 132, against
// an edge near 128, with width about 19, top 41 and height about 19.
_views.get((Object)("setname")).vw.setLeft((int) (0.4*_height+0.01*_width));
_views.get((Object)("setname")).vw.setWidth((int) (0.46*_height+0.01*_width-(0.4*_height+0.01*_width)));
_views.get((Object)("setname")).vw.setTop((int) (0.13*_height));
_views.get((Object)("setname")).vw.setHeight((int) (0.19*_height-0.13*_height));
_views.get((Object)("labelplay")).vw.setLeft((int) (0.4*_width));
_views.get((Object)("labelplay")).vw.setWidth((int) (0.6*_width-0.4*_width));
_views.get((Object)("labelplay")).vw.setTop((int) (_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.02*_width));
_views.get((Object)("labelplay")).vw.setHeight((int) (_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.22*_width-(_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.02*_width)));
_views.get((Object)("labelrate")).vw.setLeft((int) (0.27*_width));
_views.get((Object)("labelrate")).vw.setWidth((int) (0.37*_width-0.27*_width));
// In landscape the gap above the row is 0.03 of the height rather than of the width: about 95 + 96
// + 9.6, or 200, at 480 by 320.
_views.get((Object)("labelrate")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_height));
_views.get((Object)("labelrate")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("otherapp")).vw.setLeft((int) (0.39*_width));
_views.get((Object)("otherapp")).vw.setWidth((int) (0.49*_width-0.39*_width));
_views.get((Object)("otherapp")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_height));
_views.get((Object)("otherapp")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("music")).vw.setLeft((int) (0.51*_width));
_views.get((Object)("music")).vw.setWidth((int) (0.61*_width-0.51*_width));
_views.get((Object)("music")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_height));
_views.get((Object)("music")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("sound")).vw.setLeft((int) (0.63*_width));
_views.get((Object)("sound")).vw.setWidth((int) (0.73*_width-0.63*_width));
_views.get((Object)("sound")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_height));
_views.get((Object)("sound")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
}
}
/**
 * Runs the same steps as LS_320x480_1 with three differences. In portrait, playername ends at 0.41
 * rather than 0.4 of the width. In landscape, editplayername starts at 0.02 of the width and is
 * 0.4 of the height wide, and setname starts at 0.41 of the height plus 0.02 of the width.
 */
public static void  LS_1280x800_1(LinkedHashMap<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views,int _width,int _height,float _scale){
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(_views);
// Portrait example for 800 by 1280: name gets left 200, width 400, top 320 and height about 120.
// labelplay then starts near 456 and is about 400 tall.
if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { 
_views.get((Object)("name")).vw.setLeft((int) (0.25*_width));
_views.get((Object)("name")).vw.setWidth((int) (0.75*_width-0.25*_width));
_views.get((Object)("name")).vw.setTop((int) (0.25*_height));
_views.get((Object)("name")).vw.setHeight((int) (0.15*_width));
_views.get((Object)("playername")).vw.setLeft((int) (0.02*_width));
// playername spans 0.02 to 0.41 of the width, from 16 to about 328 on an 800-wide screen.
_views.get((Object)("playername")).vw.setWidth((int) (0.41*_width-0.02*_width));
_views.get((Object)("playername")).vw.setTop((int) (0.0*_height));
_views.get((Object)("playername")).vw.setHeight((int) (0.07*_height-0.0*_height));
_views.get((Object)("editplayername")).vw.setLeft((int) (0.3*_width));
_views.get((Object)("editplayername")).vw.setWidth((int) (0.7*_width-0.3*_width));
_views.get((Object)("editplayername")).vw.setTop((int) (0.1*_height));
_views.get((Object)("editplayername")).vw.setHeight((int) (0.17*_height-0.1*_height));
_views.get((Object)("setname")).vw.setLeft((int) (0.71*_width));
_views.get((Object)("setname")).vw.setWidth((int) (0.77*_width-0.71*_width));
_views.get((Object)("setname")).vw.setHeight((int) (0.06*_width));
// At 800 by 1280, editplayername's top is 128 and its height about 89, and setname is 48 tall, so
// setname's top is 128 + 44 - 24 = 148.
_views.get((Object)("setname")).vw.setTop(_views.get((Object)("editplayername")).vw.getTop()+_views.get((Object)("editplayername")).vw.getHeight()/2-_views.get((Object)("setname")).vw.getHeight()/2);
_views.get((Object)("labelplay")).vw.setLeft((int) (0.25*_width));
_views.get((Object)("labelplay")).vw.setWidth((int) (0.75*_width-0.25*_width));
_views.get((Object)("labelplay")).vw.setTop((int) (_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.02*_width));
// The name terms cancel here too, leaving half the width as labelplay's height, so the four-view
// row always starts below a band tied to screen width.
_views.get((Object)("labelplay")).vw.setHeight((int) (_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.52*_width-(_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.02*_width)));
_views.get((Object)("labelrate")).vw.setLeft((int) (0.14*_width));
_views.get((Object)("labelrate")).vw.setWidth((int) (0.29*_width-0.14*_width));
_views.get((Object)("labelrate")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_width));
_views.get((Object)("labelrate")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("otherapp")).vw.setLeft((int) (0.33*_width));
_views.get((Object)("otherapp")).vw.setWidth((int) (0.48*_width-0.33*_width));
_views.get((Object)("otherapp")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_width));
_views.get((Object)("otherapp")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("music")).vw.setLeft((int) (0.52*_width));
_views.get((Object)("music")).vw.setWidth((int) (0.67*_width-0.52*_width));
_views.get((Object)("music")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_width));
_views.get((Object)("music")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("sound")).vw.setLeft((int) (0.71*_width));
_views.get((Object)("sound")).vw.setWidth((int) (0.86*_width-0.71*_width));
_views.get((Object)("sound")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_width));
_views.get((Object)("sound")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
}else if(BA.ObjectToBoolean(String.valueOf(!LayoutBuilder.isPortrait()))) { 
_views.get((Object)("name")).vw.setLeft((int) (0.4*_width));
_views.get((Object)("name")).vw.setWidth((int) (0.6*_width-0.4*_width));
_views.get((Object)("name")).vw.setTop((int) (0.2*_height));
_views.get((Object)("name")).vw.setHeight((int) (0.07*_height));
_views.get((Object)("playername")).vw.setLeft((int) (0.02*_width));
// As in LS_320x480_1, playername's width comes from the height: 320 at 800 tall.
_views.get((Object)("playername")).vw.setWidth((int) (0.4*_height));
_views.get((Object)("playername")).vw.setTop((int) (0.02*_height));
_views.get((Object)("playername")).vw.setHeight((int) (0.1*_height-0.02*_height));
_views.get((Object)("editplayername")).vw.setLeft((int) (0.02*_width));
// The width reduces to 0.4 of the height. At 1280 by 800, editplayername runs from 25 to about 345
// across, with top 80 and height 96.
_views.get((Object)("editplayername")).vw.setWidth((int) (0.02*_width+0.4*_height-0.02*_width));
_views.get((Object)("editplayername")).vw.setTop((int) (0.1*_height));
_views.get((Object)("editplayername")).vw.setHeight((int) (0.22*_height-0.1*_height));
// setname starts at 0.41 of the height plus 0.02 of the width, 0.01 of the height past
// editplayername's right edge: 353 at 1280 by 800, about 8 pixels after that edge. Its width is
// 0.06 of the height, 48.
_views.get((Object)("setname")).vw.setLeft((int) (0.41*_height+0.02*_width));
_views.get((Object)("setname")).vw.setWidth((int) (0.47*_height+0.02*_width-(0.41*_height+0.02*_width)));
_views.get((Object)("setname")).vw.setTop((int) (0.13*_height));
_views.get((Object)("setname")).vw.setHeight((int) (0.19*_height-0.13*_height));
_views.get((Object)("labelplay")).vw.setLeft((int) (0.4*_width));
_views.get((Object)("labelplay")).vw.setWidth((int) (0.6*_width-0.4*_width));
_views.get((Object)("labelplay")).vw.setTop((int) (_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.02*_width));
_views.get((Object)("labelplay")).vw.setHeight((int) (_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.22*_width-(_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.02*_width)));
_views.get((Object)("labelrate")).vw.setLeft((int) (0.27*_width));
_views.get((Object)("labelrate")).vw.setWidth((int) (0.37*_width-0.27*_width));
// The row's top is labelplay's bottom plus 0.03 of the height: about 241 + 256 + 24, or 521, at
// 1280 by 800.
_views.get((Object)("labelrate")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_height));
_views.get((Object)("labelrate")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("otherapp")).vw.setLeft((int) (0.39*_width));
_views.get((Object)("otherapp")).vw.setWidth((int) (0.49*_width-0.39*_width));
_views.get((Object)("otherapp")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_height));
_views.get((Object)("otherapp")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("music")).vw.setLeft((int) (0.51*_width));
_views.get((Object)("music")).vw.setWidth((int) (0.61*_width-0.51*_width));
_views.get((Object)("music")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_height));
_views.get((Object)("music")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("sound")).vw.setLeft((int) (0.63*_width));
_views.get((Object)("sound")).vw.setWidth((int) (0.73*_width-0.63*_width));
_views.get((Object)("sound")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_height));
_views.get((Object)("sound")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
}
}
/**
 * In portrait, this differs from LS_320x480_1 in two ways: playername spans 0.03 to 0.42 of the
 * width, and editplayername and setname are placed twice, the second placement setting all four
 * bounds of each again. Its landscape branch matches LS_320x480_1 except that playername is 0.39
 * of the height wide.
 */
public static void  LS_800x1280_1_5(LinkedHashMap<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views,int _width,int _height,float _scale){
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(_views);
if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { 
_views.get((Object)("name")).vw.setLeft((int) (0.25*_width));
_views.get((Object)("name")).vw.setWidth((int) (0.75*_width-0.25*_width));
_views.get((Object)("name")).vw.setTop((int) (0.25*_height));
_views.get((Object)("name")).vw.setHeight((int) (0.15*_width));
// On an 800-wide screen, playername spans from 24 to about 336 and covers the top 0.07 of the
// height.
_views.get((Object)("playername")).vw.setLeft((int) (0.03*_width));
_views.get((Object)("playername")).vw.setWidth((int) (0.42*_width-0.03*_width));
_views.get((Object)("playername")).vw.setTop((int) (0));
_views.get((Object)("playername")).vw.setHeight((int) (0.07*_height-0.0));
_views.get((Object)("editplayername")).vw.setLeft((int) (0.3*_width));
_views.get((Object)("editplayername")).vw.setWidth((int) (0.7*_width-0.3*_width));
_views.get((Object)("editplayername")).vw.setTop((int) (0.1*_height));
_views.get((Object)("editplayername")).vw.setHeight((int) (0.17*_height-0.1*_height));
_views.get((Object)("setname")).vw.setLeft((int) (0.71*_width));
_views.get((Object)("setname")).vw.setWidth((int) (0.77*_width-0.71*_width));
_views.get((Object)("setname")).vw.setHeight((int) (0.06*_width));
// This centering uses the bounds from the lines just above, but the setname lines further down set
// left, width, top and height again, so setname's final bounds come from those later lines.
_views.get((Object)("setname")).vw.setTop(_views.get((Object)("editplayername")).vw.getTop()+_views.get((Object)("editplayername")).vw.getHeight()/2-_views.get((Object)("setname")).vw.getHeight()/2);
// Reads name's left, so name's lines at the top of this branch must run first. At 800 wide, name's
// left of 200 minus 40 gives editplayername a left of 160.
_views.get((Object)("editplayername")).vw.setLeft((int) (_views.get((Object)("name")).vw.getLeft()-0.05*_width));
// name's left and the 0.05 of the width terms cancel, leaving name's width, 400 at 800 wide.
// editplayername is therefore name shifted left by 0.05 of the width, ending at 0.7 of the width,
// 560.
_views.get((Object)("editplayername")).vw.setWidth((int) (_views.get((Object)("name")).vw.getLeft()+_views.get((Object)("name")).vw.getWidth()-0.05*_width-(_views.get((Object)("name")).vw.getLeft()-0.05*_width)));
_views.get((Object)("editplayername")).vw.setTop((int) (0.1*_height));
// These final bounds put editplayername in the band from 0.1 to 0.18 of the height: top 128 and a
// height of about 102 at 1280 tall.
_views.get((Object)("editplayername")).vw.setHeight((int) (0.18*_height-0.1*_height));
// setname starts at 0.7 of the width, exactly where editplayername now ends: left 560, width about
// 80, on the same 0.1 to 0.18 band of the height.
_views.get((Object)("setname")).vw.setLeft((int) (0.7*_width));
_views.get((Object)("setname")).vw.setWidth((int) (0.8*_width-0.7*_width));
_views.get((Object)("setname")).vw.setTop((int) (0.1*_height));
_views.get((Object)("setname")).vw.setHeight((int) (0.18*_height-0.1*_height));
_views.get((Object)("labelplay")).vw.setLeft((int) (0.25*_width));
_views.get((Object)("labelplay")).vw.setWidth((int) (0.75*_width-0.25*_width));
// labelplay still hangs from name's final bottom edge: about 320 + 120 + 16, or 456, at 800 by
// 1280, with a height of about 400.
_views.get((Object)("labelplay")).vw.setTop((int) (_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.02*_width));
_views.get((Object)("labelplay")).vw.setHeight((int) (_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.52*_width-(_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.02*_width)));
_views.get((Object)("labelrate")).vw.setLeft((int) (0.14*_width));
_views.get((Object)("labelrate")).vw.setWidth((int) (0.29*_width-0.14*_width));
// The row starts 0.03 of the width below labelplay: about 456 + 400 + 24, or 880, with square
// views about 120 pixels on a side.
_views.get((Object)("labelrate")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_width));
_views.get((Object)("labelrate")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("otherapp")).vw.setLeft((int) (0.33*_width));
_views.get((Object)("otherapp")).vw.setWidth((int) (0.48*_width-0.33*_width));
_views.get((Object)("otherapp")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_width));
_views.get((Object)("otherapp")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("music")).vw.setLeft((int) (0.52*_width));
_views.get((Object)("music")).vw.setWidth((int) (0.67*_width-0.52*_width));
_views.get((Object)("music")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_width));
_views.get((Object)("music")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("sound")).vw.setLeft((int) (0.71*_width));
_views.get((Object)("sound")).vw.setWidth((int) (0.86*_width-0.71*_width));
_views.get((Object)("sound")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_width));
_views.get((Object)("sound")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
}else if(BA.ObjectToBoolean(String.valueOf(!LayoutBuilder.isPortrait()))) { 
// In landscape at 1280 by 800, name spans 512 to 768 with top 160 and height 56, and the row below
// is laid out as in the other methods.
_views.get((Object)("name")).vw.setLeft((int) (0.4*_width));
_views.get((Object)("name")).vw.setWidth((int) (0.6*_width-0.4*_width));
_views.get((Object)("name")).vw.setTop((int) (0.2*_height));
_views.get((Object)("name")).vw.setHeight((int) (0.07*_height));
_views.get((Object)("playername")).vw.setLeft((int) (0.02*_width));
// playername's width is 0.39 of the height, 312 at 800 tall, matching editplayername's width on
// the lines below.
_views.get((Object)("playername")).vw.setWidth((int) (0.39*_height));
_views.get((Object)("playername")).vw.setTop((int) (0.02*_height));
_views.get((Object)("playername")).vw.setHeight((int) (0.1*_height-0.02*_height));
_views.get((Object)("editplayername")).vw.setLeft((int) (0.01*_width));
_views.get((Object)("editplayername")).vw.setWidth((int) (0.01*_width+0.39*_height-0.01*_width));
_views.get((Object)("editplayername")).vw.setTop((int) (0.1*_height));
_views.get((Object)("editplayername")).vw.setHeight((int) (0.22*_height-0.1*_height));
// setname's left of 0.4 of the height plus 0.01 of the width sits 0.01 of the height past
// editplayername's right edge: 332 against about 324 at 1280 by 800.
_views.get((Object)("setname")).vw.setLeft((int) (0.4*_height+0.01*_width));
_views.get((Object)("setname")).vw.setWidth((int) (0.46*_height+0.01*_width-(0.4*_height+0.01*_width)));
_views.get((Object)("setname")).vw.setTop((int) (0.13*_height));
_views.get((Object)("setname")).vw.setHeight((int) (0.19*_height-0.13*_height));
_views.get((Object)("labelplay")).vw.setLeft((int) (0.4*_width));
_views.get((Object)("labelplay")).vw.setWidth((int) (0.6*_width-0.4*_width));
_views.get((Object)("labelplay")).vw.setTop((int) (_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.02*_width));
_views.get((Object)("labelplay")).vw.setHeight((int) (_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.22*_width-(_views.get((Object)("name")).vw.getTop()+_views.get((Object)("name")).vw.getHeight()+0.02*_width)));
_views.get((Object)("labelrate")).vw.setLeft((int) (0.27*_width));
_views.get((Object)("labelrate")).vw.setWidth((int) (0.37*_width-0.27*_width));
// The landscape row again uses 0.03 of the height as its gap: about 241 + 256 + 24, or 521, at
// 1280 by 800. Each row view is 128 wide and as tall as labelrate is wide.
_views.get((Object)("labelrate")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_height));
_views.get((Object)("labelrate")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("otherapp")).vw.setLeft((int) (0.39*_width));
_views.get((Object)("otherapp")).vw.setWidth((int) (0.49*_width-0.39*_width));
_views.get((Object)("otherapp")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_height));
_views.get((Object)("otherapp")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("music")).vw.setLeft((int) (0.51*_width));
_views.get((Object)("music")).vw.setWidth((int) (0.61*_width-0.51*_width));
_views.get((Object)("music")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_height));
_views.get((Object)("music")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
_views.get((Object)("sound")).vw.setLeft((int) (0.63*_width));
_views.get((Object)("sound")).vw.setWidth((int) (0.73*_width-0.63*_width));
_views.get((Object)("sound")).vw.setTop((int) (_views.get((Object)("labelplay")).vw.getTop()+_views.get((Object)("labelplay")).vw.getHeight()+0.03*_height));
_views.get((Object)("sound")).vw.setHeight(_views.get((Object)("labelrate")).vw.getWidth());
}
}
}
