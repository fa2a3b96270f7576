{"variants": [[320, 480, 1.0]],
 "views": [
  {"name": "panel1", "type": "Panel", "parent": "", "event": "panel1", "left": 40, "top": 155, "width": 240, "height": 170, "color": "#E6263238"},
  {"name": "resum_actpause", "type": "Label", "parent": "panel1", "event": "resum_actpause", "left": 20, "top": 20, "width": 200, "height": 55, "text": "Resume", "textSize": 22, "textColor": "#FFFFFFFF", "color": "#FF388E3C", "gravity": 17},
  {"name": "home_actpause", "type": "Label", "parent": "panel1", "event": "home_actpause", "left": 20, "top": 95, "width": 200, "height": 55, "text": "Home", "textSize": 22, "textColor": "#FFFFFFFF", "color": "#FF3F51B5", "gravity": 17}
 ]}
