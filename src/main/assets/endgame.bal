{"variants": [[800, 1280, 1.0], [1280, 800, 1.0], [1280, 800, 1.5]],
 "views": [
  {"name": "gameover", "type": "Label", "parent": "", "event": "gameover", "left": 120, "top": 192, "width": 560, "height": 153, "text": "Game over", "textSize": 40, "textColor": "#FFFFFFFF", "color": "#FFD32F2F", "gravity": 17, "typeface": "DEFAULT_BOLD"},
  {"name": "score", "type": "Label", "parent": "", "event": "score", "left": 176, "top": 384, "width": 216, "height": 102, "text": "Score", "textSize": 28, "textColor": "#FFFFFFFF", "color": "#E6263238", "gravity": 17},
  {"name": "dabeldat1", "type": "Label", "parent": "", "event": "dabeldat1", "left": 392, "top": 384, "width": 16, "height": 102, "text": ":", "textSize": 28, "textColor": "#FFFFFFFF", "color": "#E6263238", "gravity": 17},
  {"name": "scorenum", "type": "Label", "parent": "", "event": "scorenum", "left": 408, "top": 384, "width": 216, "height": 102, "text": "0", "textSize": 28, "textColor": "#FFFFFFFF", "color": "#E6263238", "gravity": 17},
  {"name": "best", "type": "Label", "parent": "", "event": "best", "left": 176, "top": 486, "width": 216, "height": 102, "text": "Best", "textSize": 28, "textColor": "#FFFFFFFF", "color": "#E6263238", "gravity": 17},
  {"name": "dabeldat2", "type": "Label", "parent": "", "event": "dabeldat2", "left": 392, "top": 486, "width": 16, "height": 102, "text": ":", "textSize": 28, "textColor": "#FFFFFFFF", "color": "#E6263238", "gravity": 17},
  {"name": "bestnum", "type": "Label", "parent": "", "event": "bestnum", "left": 408, "top": 486, "width": 216, "height": 102, "text": "0", "textSize": 28, "textColor": "#FFFFFFFF", "color": "#E6263238", "gravity": 17},
  {"name": "restart", "type": "Label", "parent": "", "event": "restart", "left": 240, "top": 652, "width": 320, "height": 320, "text": "Restart", "textSize": 32, "textColor": "#FFFFFFFF", "color": "#FF388E3C", "gravity": 17, "typeface": "DEFAULT_BOLD"},
  {"name": "home", "type": "Label", "parent": "", "event": "home", "left": 160, "top": 1010, "width": 120, "height": 120, "text": "Home", "textSize": 18, "textColor": "#FFFFFFFF", "color": "#FF3F51B5", "gravity": 17},
  {"name": "records", "type": "Label", "parent": "", "event": "records", "left": 520, "top": 1010, "width": 120, "height": 120, "text": "Records", "textSize": 18, "textColor": "#FFFFFFFF", "color": "#FFF57C00", "gravity": 17}
 ]}
