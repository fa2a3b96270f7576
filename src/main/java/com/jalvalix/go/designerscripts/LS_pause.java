/*
 * Scales all views at rate 0.3 and centres panel1 in the width by height area, left first, then
 * top.
 */
package com.jalvalix.go.designerscripts;

public class LS_pause 
{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale){
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views); 
        // With width 480 and a panel 200 wide, the left is 240 - 100 = 140.
        views.get("panel1").vw.setLeft((int)((0.5d * width - (views.get("panel1").vw.getWidth()/2))));
        views.get("panel1").vw.setTop((int)((0.5d * height - (views.get("panel1").vw.getHeight()/2))));

}
}
