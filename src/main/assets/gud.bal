{"variants": [[320, 480, 1.0]],
 "views": [
  {"name": "panelmain", "type": "Panel", "parent": "", "event": "panelmain", "left": 30, "top": 90, "width": 260, "height": 300, "color": "#FFFFFFFF"},
  {"name": "imgloadguide", "type": "ImageView", "parent": "panelmain", "event": "imgloadguide", "left": 10, "top": 10, "width": 240, "height": 230},
  {"name": "next_guide", "type": "Label", "parent": "panelmain", "event": "next_guide", "left": 10, "top": 245, "width": 240, "height": 45, "text": "Next", "textSize": 18, "textColor": "#FFFFFFFF", "color": "#FF3F51B5", "gravity": 17}
 ]}
