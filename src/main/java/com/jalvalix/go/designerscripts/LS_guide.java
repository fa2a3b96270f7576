/*
 * Scales all views, then gives panelloadguide half the width and a height of 0.6 times the width,
 * puts imageview1 as a square at its origin, and re-centres the panel.
 */
package com.jalvalix.go.designerscripts;

public class LS_guide 
{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale){
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views); 
        views.get("panelloadguide").vw.setLeft((int)((0.25d * width)));
        views.get("panelloadguide").vw.setWidth((int)(((0.75d * width) - (0.25d * width))));
        // With width 480 and height 800 the top is 400 - 144 = 256 and the height 544 - 256 = 288.
        views.get("panelloadguide").vw.setTop((int)((0.5d * height-0.3d*width)));
        views.get("panelloadguide").vw.setHeight((int)((0.5d * height+0.3d*width)-(0.5d * height-0.3d*width)));
        views.get("imageview1").vw.setLeft((int)((0d)));
        views.get("imageview1").vw.setWidth((int)(((0.5d * width) - (0d))));
        views.get("imageview1").vw.setTop((int)((0d)));
        views.get("imageview1").vw.setHeight((int)(((0.5d * width) - (0d))));
        // Centring reads the size just set above, so these two lines must run after it.
        views.get("panelloadguide").vw.setLeft((int)((0.5d * width - (views.get("panelloadguide").vw.getWidth()/2))));
        views.get("panelloadguide").vw.setTop((int)((0.5d * height - (views.get("panelloadguide").vw.getHeight()/2))));

}
}
