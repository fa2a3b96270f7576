{"variants": [[320, 480, 1.0], [1280, 800, 1.0], [800, 1280, 1.5]],
 "views": [
  {"name": "playername", "type": "Label", "parent": "", "event": "playername", "left": 80, "top": 0, "width": 160, "height": 34, "text": "Player", "textSize": 16, "textColor": "#FF263238", "gravity": 17},
  {"name": "editplayername", "type": "EditText", "parent": "", "event": "editplayername", "left": 64, "top": 48, "width": 160, "height": 38, "text": "", "textSize": 16, "textColor": "#FF263238", "gravity": 19},
  {"name": "setname", "type": "Label", "parent": "", "event": "setname", "left": 224, "top": 48, "width": 32, "height": 38, "text": "Save", "textSize": 8, "textColor": "#FFFFFFFF", "color": "#FF388E3C", "gravity": 17},
  {"name": "name", "type": "Label", "parent": "", "event": "name", "left": 80, "top": 120, "width": 160, "height": 48, "text": "Go", "textSize": 34, "textColor": "#FF3F51B5", "gravity": 17, "typeface": "DEFAULT_BOLD"},
  {"name": "labelplay", "type": "Label", "parent": "", "event": "labelplay", "left": 80, "top": 176, "width": 160, "height": 160, "text": "Play", "textSize": 30, "textColor": "#FFFFFFFF", "color": "#FF3F51B5", "gravity": 17, "typeface": "DEFAULT_BOLD"},
  {"name": "labelrate", "type": "Label", "parent": "", "event": "labelrate", "left": 45, "top": 346, "width": 48, "height": 48, "text": "Records", "textSize": 10, "textColor": "#FFFFFFFF", "color": "#FFF57C00", "gravity": 17},
  {"name": "otherapp", "type": "Label", "parent": "", "event": "otherapp", "left": 106, "top": 346, "width": 48, "height": 48, "text": "Other apps", "textSize": 10, "textColor": "#FFFFFFFF", "color": "#FF00897B", "gravity": 17},
  {"name": "music", "type": "Label", "parent": "", "event": "music", "left": 166, "top": 346, "width": 48, "height": 48, "text": "", "textSize": 10, "textColor": "#FFFFFFFF", "gravity": 17},
  {"name": "sound", "type": "Label", "parent": "", "event": "sound", "left": 227, "top": 346, "width": 48, "height": 48, "text": "\ue050", "textSize": 30, "textColor": "#FF3F51B5", "gravity": 17, "typeface": "MATERIALICONS"}
 ]}
