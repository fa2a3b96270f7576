/*
 * Scales every view through LayoutBuilder at rate 0.3, then centres panelmain on both axes using
 * its scaled size.
 */
package com.jalvalix.go.designerscripts;

public class LS_gud 
{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,  float scale){
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views); 
        // Integer division halves the height first, so a height of 201 gives an offset of 100.
        views.get("panelmain").vw.setTop((int)((0.5d * height - (views.get("panelmain").vw.getHeight()/2))));
        views.get("panelmain").vw.setLeft((int)((0.5d * width - (views.get("panelmain").vw.getWidth()/2))));

}
}
