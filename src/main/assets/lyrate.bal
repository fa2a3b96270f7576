{"variants": [[320, 480, 1.0], [1280, 800, 1.0]],
 "views": [
  {"name": "imgcup", "type": "ImageView", "parent": "", "event": "imgcup", "left": 117, "top": 24, "width": 86, "height": 97},
  {"name": "recyclerrecord", "type": "Panel", "parent": "", "event": "recyclerrecord", "left": 16, "top": 144, "width": 288, "height": 288, "color": "#FFECEFF1"},
  {"name": "pnlplayerscore", "type": "Panel", "parent": "", "event": "pnlplayerscore", "left": 16, "top": 437, "width": 288, "height": 38, "color": "#FF3F51B5"},
  {"name": "rotbe", "type": "Label", "parent": "pnlplayerscore", "event": "rotbe", "left": 0, "top": 0, "width": 38, "height": 38, "text": "-", "textSize": 16, "textColor": "#FFFFFFFF", "color": "#FFF57C00", "gravity": 17},
  {"name": "name", "type": "Label", "parent": "pnlplayerscore", "event": "name", "left": 64, "top": 5, "width": 160, "height": 29, "text": "Player", "textSize": 16, "textColor": "#FFFFFFFF", "gravity": 17},
  {"name": "scorenum", "type": "Label", "parent": "pnlplayerscore", "event": "scorenum", "left": 240, "top": 5, "width": 44, "height": 29, "text": "0", "textSize": 16, "textColor": "#FFFFFFFF", "gravity": 17}
 ]}
