/*
 * Positions imgcup, recyclerrecord, pnlplayerscore, name, rotbe and scorenum as fractions of width
 * and height, with one arrangement for portrait and another for landscape chosen through
 * LayoutBuilder.isPortrait. The three methods run the same steps, and none of them calls scaleAll,
 * so every size comes from these formulas. Several values are read back from views set earlier in
 * the same method, so statements must keep their order: imgcup before pnlplayerscore in landscape,
 * and pnlplayerscore before rotbe and scorenum in both. Each view name must be a key of the map,
 * or views.get returns null and the .vw access throws NullPointerException.
 */
package com.jalvalix.go.designerscripts;

public class LS_lyrate 
{

/**
 * Each (int) cast truncates toward zero, and each size is written as far edge minus near edge,
 * both given as fractions of width or height.
 */
public static void LS_320x480_1(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale){
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
// Portrait: imgcup is centred near the top, recyclerrecord fills a middle band, and pnlplayerscore
// is a strip near the bottom.
if (anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()==true) { 
views.get("imgcup").vw.setTop((int)((0.05d * height)));
// With height 800, imgcup spans 0.05 to 0.28 of the height: top 40, height 224 - 40 = 184.
views.get("imgcup").vw.setHeight((int)(((0.28d * height) - (0.05d * height))));
views.get("imgcup").vw.setLeft((int)((0d)));
// The width comes from the height, not the width: 0.22 × 800 / 1.1275 ≈ 156.09, truncated to 156.
views.get("imgcup").vw.setWidth((int)(((0.22d * height / 1.1275d) - (0d))));
// This replaces the left of 0 set above; centring needs the width just set, so with width 480 the
// left becomes 240 - 78 = 162.
views.get("imgcup").vw.setLeft((int)((0.5d * width - (views.get("imgcup").vw.getWidth()/2))));
views.get("recyclerrecord").vw.setLeft((int)((0.05d * width)));
views.get("recyclerrecord").vw.setWidth((int)(((0.95d * width) - (0.05d * width))));
// recyclerrecord runs from 0.3 to 0.9 of the height; at 480 by 800 that gives left 24, width 432,
// top 240 and height 480.
views.get("recyclerrecord").vw.setTop((int)((0.3d * height)));
views.get("recyclerrecord").vw.setHeight((int)(((0.9d * height) - (0.3d * height))));
views.get("pnlplayerscore").vw.setLeft((int)((0.05d * width)));
views.get("pnlplayerscore").vw.setWidth((int)(((0.95d * width) - (0.05d * width))));
// The strip spans 0.91 to 0.99 of the height, so at height 800 its top is 728 and its height 64;
// rotbe and scorenum read this height, so it must be set before them.
views.get("pnlplayerscore").vw.setTop((int)((0.91d * height)));
views.get("pnlplayerscore").vw.setHeight((int)(((0.99d * height) - (0.91d * height))));
// name spans 0.2 to 0.7 of the width and 0.01 to 0.07 of the height: at 480 by 800, left 96, width
// 240, top 8, height 48.
views.get("name").vw.setLeft((int)((0.2d * width)));
views.get("name").vw.setWidth((int)((0.7d * width - (0.2d * width))));
views.get("name").vw.setTop((int)((0.01d * height)));
views.get("name").vw.setHeight((int)(((0.07d * height) - (0.01d * height))));
// rotbe is a square at the origin whose side equals pnlplayerscore's height, 64 in the 480 by 800
// example.
views.get("rotbe").vw.setLeft((int)((0d)));
views.get("rotbe").vw.setWidth((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0d))));
views.get("rotbe").vw.setTop((int)((0d * height)));
views.get("rotbe").vw.setHeight((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0d * height))));
views.get("scorenum").vw.setLeft((int)((0.75d * width)));
views.get("scorenum").vw.setWidth((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0.02d * height))));
views.get("scorenum").vw.setTop((int)((0.01d * height)));
views.get("scorenum").vw.setHeight((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0.01d * height) - (0.01d * height))));
 }else if(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()==false) { 
// Landscape: imgcup sits in the left half with pnlplayerscore below it, and recyclerrecord fills
// the right half; at width 800 and height 480 imgcup gets left 80 and width 240.
views.get("imgcup").vw.setLeft((int)((0.1d * width)));
views.get("imgcup").vw.setWidth((int)(((0.4d * width) - (0.1d * width))));
views.get("imgcup").vw.setTop((int)((0.01d * height)));
// The height comes from the width just set, so the width must come first: 240 × 1.1275 = 270.6,
// less 0.01 × 480 = 4.8, is 265.8, truncated to 265; the top set above is not read here.
views.get("imgcup").vw.setHeight((int)(((views.get("imgcup").vw.getWidth() * 1.1275d) - (0.01d * height))));
// Re-centres imgcup vertically on 0.4 of the height: 192 - 265 / 2, where integer division gives
// 132, so the top is 60.
views.get("imgcup").vw.setTop((int)((0.4d * height - (views.get("imgcup").vw.getHeight()/2))));
views.get("pnlplayerscore").vw.setLeft((int)((0.03d * width)));
views.get("pnlplayerscore").vw.setWidth((int)(((0.47d * width) - (0.03d * width))));
// pnlplayerscore starts 0.02 of the height below imgcup's bottom edge, read back from imgcup: 60 +
// 265 + 9.6 = 334.6, truncated to 334.
views.get("pnlplayerscore").vw.setTop((int)(((views.get("imgcup").vw.getTop()) + (views.get("imgcup").vw.getHeight()) + (0.02d * height))));
// Both edges add the same imgcup bottom, so the height is 0.14 of the height: 401.8 - 334.6 =
// 67.2, truncated to 67.
views.get("pnlplayerscore").vw.setHeight((int)((((views.get("imgcup").vw.getTop()) + (views.get("imgcup").vw.getHeight()) + (0.16d * height)) - ((views.get("imgcup").vw.getTop()) + (views.get("imgcup").vw.getHeight()) + (0.02d * height)))));
// rotbe again takes pnlplayerscore's height as its side, a 67 by 67 square at the origin in this
// example.
views.get("rotbe").vw.setLeft((int)((0d)));
views.get("rotbe").vw.setWidth((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0d))));
views.get("rotbe").vw.setTop((int)((0d * height)));
views.get("rotbe").vw.setHeight((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0d * height))));
// name spans 0.1 to 0.3 of the width and 0.02 to 0.12 of the height: at 800 by 480, left 80, width
// 160, top 9, height about 48.
views.get("name").vw.setLeft((int)((0.1d * width)));
views.get("name").vw.setWidth((int)((0.3d * width - (0.1d * width))));
views.get("name").vw.setTop((int)((0.02d * height)));
views.get("name").vw.setHeight((int)(((0.12d * height) - (0.02d * height))));
// scorenum's right edge sits at 0.43 of the width and its width is 0.1 of the height, so the left
// is 344 - 48 = 296 and the width 48.
views.get("scorenum").vw.setLeft((int)((0.43d * width - (0.1d * height))));
views.get("scorenum").vw.setWidth((int)((0.43d * width - (0.43d * width - (0.1d * height)))));
views.get("scorenum").vw.setTop((int)((0.02d * height)));
views.get("scorenum").vw.setHeight((int)(((0.12d * height) - (0.02d * height))));
// recyclerrecord takes 0.5 to 0.98 of the width and 0.1 to 0.9 of the height: left 400, width 384,
// top 48, height 384.
views.get("recyclerrecord").vw.setLeft((int)((0.5d * width)));
views.get("recyclerrecord").vw.setWidth((int)(((0.98d * width) - (0.5d * width))));
views.get("recyclerrecord").vw.setTop((int)((0.1d * height)));
views.get("recyclerrecord").vw.setHeight((int)(((0.9d * height) - (0.1d * height))));
 };

}
/**
 * Runs the same portrait and landscape steps as LS_320x480_1, with the same read-back order among
 * imgcup, pnlplayerscore, rotbe and scorenum.
 */
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale){
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
if (anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()==true) { 
views.get("imgcup").vw.setTop((int)((0.05d * height)));
views.get("imgcup").vw.setHeight((int)(((0.28d * height) - (0.05d * height))));
views.get("imgcup").vw.setLeft((int)((0d)));
// As above, the width is 0.22 of the height divided by 1.1275, and the next line centres it on
// half the width.
views.get("imgcup").vw.setWidth((int)(((0.22d * height / 1.1275d) - (0d))));
views.get("imgcup").vw.setLeft((int)((0.5d * width - (views.get("imgcup").vw.getWidth()/2))));
views.get("recyclerrecord").vw.setLeft((int)((0.05d * width)));
views.get("recyclerrecord").vw.setWidth((int)(((0.95d * width) - (0.05d * width))));
views.get("recyclerrecord").vw.setTop((int)((0.3d * height)));
views.get("recyclerrecord").vw.setHeight((int)(((0.9d * height) - (0.3d * height))));
views.get("pnlplayerscore").vw.setLeft((int)((0.05d * width)));
views.get("pnlplayerscore").vw.setWidth((int)(((0.95d * width) - (0.05d * width))));
views.get("pnlplayerscore").vw.setTop((int)((0.91d * height)));
views.get("pnlplayerscore").vw.setHeight((int)(((0.99d * height) - (0.91d * height))));
views.get("name").vw.setLeft((int)((0.2d * width)));
views.get("name").vw.setWidth((int)((0.7d * width - (0.2d * width))));
views.get("name").vw.setTop((int)((0.01d * height)));
views.get("name").vw.setHeight((int)(((0.07d * height) - (0.01d * height))));
views.get("rotbe").vw.setLeft((int)((0d)));
views.get("rotbe").vw.setWidth((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0d))));
views.get("rotbe").vw.setTop((int)((0d * height)));
views.get("rotbe").vw.setHeight((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0d * height))));
views.get("scorenum").vw.setLeft((int)((0.75d * width)));
views.get("scorenum").vw.setWidth((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0.02d * height))));
views.get("scorenum").vw.setTop((int)((0.01d * height)));
views.get("scorenum").vw.setHeight((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0.01d * height) - (0.01d * height))));
 }else if(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()==false) { 
views.get("imgcup").vw.setLeft((int)((0.1d * width)));
views.get("imgcup").vw.setWidth((int)(((0.4d * width) - (0.1d * width))));
views.get("imgcup").vw.setTop((int)((0.01d * height)));
// imgcup's height again depends on the width set on the line before, and pnlplayerscore below
// reads both its top and its height.
views.get("imgcup").vw.setHeight((int)(((views.get("imgcup").vw.getWidth() * 1.1275d) - (0.01d * height))));
views.get("imgcup").vw.setTop((int)((0.4d * height - (views.get("imgcup").vw.getHeight()/2))));
views.get("pnlplayerscore").vw.setLeft((int)((0.03d * width)));
views.get("pnlplayerscore").vw.setWidth((int)(((0.47d * width) - (0.03d * width))));
views.get("pnlplayerscore").vw.setTop((int)(((views.get("imgcup").vw.getTop()) + (views.get("imgcup").vw.getHeight()) + (0.02d * height))));
views.get("pnlplayerscore").vw.setHeight((int)((((views.get("imgcup").vw.getTop()) + (views.get("imgcup").vw.getHeight()) + (0.16d * height)) - ((views.get("imgcup").vw.getTop()) + (views.get("imgcup").vw.getHeight()) + (0.02d * height)))));
views.get("rotbe").vw.setLeft((int)((0d)));
views.get("rotbe").vw.setWidth((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0d))));
views.get("rotbe").vw.setTop((int)((0d * height)));
views.get("rotbe").vw.setHeight((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0d * height))));
views.get("name").vw.setLeft((int)((0.1d * width)));
views.get("name").vw.setWidth((int)((0.3d * width - (0.1d * width))));
views.get("name").vw.setTop((int)((0.02d * height)));
views.get("name").vw.setHeight((int)(((0.12d * height) - (0.02d * height))));
views.get("scorenum").vw.setLeft((int)((0.43d * width - (0.1d * height))));
views.get("scorenum").vw.setWidth((int)((0.43d * width - (0.43d * width - (0.1d * height)))));
views.get("scorenum").vw.setTop((int)((0.02d * height)));
views.get("scorenum").vw.setHeight((int)(((0.12d * height) - (0.02d * height))));
views.get("recyclerrecord").vw.setLeft((int)((0.5d * width)));
views.get("recyclerrecord").vw.setWidth((int)(((0.98d * width) - (0.5d * width))));
views.get("recyclerrecord").vw.setTop((int)((0.1d * height)));
views.get("recyclerrecord").vw.setHeight((int)(((0.9d * height) - (0.1d * height))));
 };

}
/**
 * Same steps again, so a change to one formula has to be made in each of the three methods to keep
 * them matching.
 */
public static void LS_1280x800_1(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale){
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
if (anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()==true) { 
views.get("imgcup").vw.setTop((int)((0.05d * height)));
views.get("imgcup").vw.setHeight((int)(((0.28d * height) - (0.05d * height))));
views.get("imgcup").vw.setLeft((int)((0d)));
// The width is derived from the height as in the other methods: at height 1000, 220 / 1.1275 ≈
// 195.12, truncated to 195.
views.get("imgcup").vw.setWidth((int)(((0.22d * height / 1.1275d) - (0d))));
views.get("imgcup").vw.setLeft((int)((0.5d * width - (views.get("imgcup").vw.getWidth()/2))));
views.get("recyclerrecord").vw.setLeft((int)((0.05d * width)));
views.get("recyclerrecord").vw.setWidth((int)(((0.95d * width) - (0.05d * width))));
views.get("recyclerrecord").vw.setTop((int)((0.3d * height)));
views.get("recyclerrecord").vw.setHeight((int)(((0.9d * height) - (0.3d * height))));
views.get("pnlplayerscore").vw.setLeft((int)((0.05d * width)));
views.get("pnlplayerscore").vw.setWidth((int)(((0.95d * width) - (0.05d * width))));
views.get("pnlplayerscore").vw.setTop((int)((0.91d * height)));
views.get("pnlplayerscore").vw.setHeight((int)(((0.99d * height) - (0.91d * height))));
views.get("name").vw.setLeft((int)((0.2d * width)));
views.get("name").vw.setWidth((int)((0.7d * width - (0.2d * width))));
views.get("name").vw.setTop((int)((0.01d * height)));
views.get("name").vw.setHeight((int)(((0.07d * height) - (0.01d * height))));
views.get("rotbe").vw.setLeft((int)((0d)));
views.get("rotbe").vw.setWidth((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0d))));
views.get("rotbe").vw.setTop((int)((0d * height)));
views.get("rotbe").vw.setHeight((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0d * height))));
views.get("scorenum").vw.setLeft((int)((0.75d * width)));
views.get("scorenum").vw.setWidth((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0.02d * height))));
views.get("scorenum").vw.setTop((int)((0.01d * height)));
views.get("scorenum").vw.setHeight((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0.01d * height) - (0.01d * height))));
 }else if(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()==false) { 
views.get("imgcup").vw.setLeft((int)((0.1d * width)));
views.get("imgcup").vw.setWidth((int)(((0.4d * width) - (0.1d * width))));
views.get("imgcup").vw.setTop((int)((0.01d * height)));
views.get("imgcup").vw.setHeight((int)(((views.get("imgcup").vw.getWidth() * 1.1275d) - (0.01d * height))));
// Vertical centring needs imgcup's final height from the line above; run earlier, it would centre
// on whatever height the view had before.
views.get("imgcup").vw.setTop((int)((0.4d * height - (views.get("imgcup").vw.getHeight()/2))));
views.get("pnlplayerscore").vw.setLeft((int)((0.03d * width)));
views.get("pnlplayerscore").vw.setWidth((int)(((0.47d * width) - (0.03d * width))));
// pnlplayerscore's top and height read imgcup's top and height, so every imgcup statement must run
// first.
views.get("pnlplayerscore").vw.setTop((int)(((views.get("imgcup").vw.getTop()) + (views.get("imgcup").vw.getHeight()) + (0.02d * height))));
views.get("pnlplayerscore").vw.setHeight((int)((((views.get("imgcup").vw.getTop()) + (views.get("imgcup").vw.getHeight()) + (0.16d * height)) - ((views.get("imgcup").vw.getTop()) + (views.get("imgcup").vw.getHeight()) + (0.02d * height)))));
views.get("rotbe").vw.setLeft((int)((0d)));
views.get("rotbe").vw.setWidth((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0d))));
views.get("rotbe").vw.setTop((int)((0d * height)));
views.get("rotbe").vw.setHeight((int)(((views.get("pnlplayerscore").vw.getHeight()) - (0d * height))));
views.get("name").vw.setLeft((int)((0.1d * width)));
views.get("name").vw.setWidth((int)((0.3d * width - (0.1d * width))));
views.get("name").vw.setTop((int)((0.02d * height)));
views.get("name").vw.setHeight((int)(((0.12d * height) - (0.02d * height))));
views.get("scorenum").vw.setLeft((int)((0.43d * width - (0.1d * height))));
views.get("scorenum").vw.setWidth((int)((0.43d * width - (0.43d * width - (0.1d * height)))));
views.get("scorenum").vw.setTop((int)((0.02d * height)));
views.get("scorenum").vw.setHeight((int)(((0.12d * height) - (0.02d * height))));
// recyclerrecord is placed last and reads no other view, so moving it within the branch does not
// change the other views.
views.get("recyclerrecord").vw.setLeft((int)((0.5d * width)));
views.get("recyclerrecord").vw.setWidth((int)(((0.98d * width) - (0.5d * width))));
views.get("recyclerrecord").vw.setTop((int)((0.1d * height)));
views.get("recyclerrecord").vw.setHeight((int)(((0.9d * height) - (0.1d * height))));
 };

}
}
