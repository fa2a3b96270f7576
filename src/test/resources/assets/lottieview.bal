{"variants": [[320, 480, 1.0]],
 "views": [
  {"name": "label1", "type": "Label", "parent": "", "left": 0, "top": 0, "width": 100, "height": 20, "text": "Lottie"},
  {"name": "lt", "type": "CustomView", "customType": "com.sylavio.axlottie.Amir_LottieView", "parent": "", "event": "LT", "left": 10, "top": 20, "width": 100, "height": 120, "props": {"Style": "AppTheme"}}
 ]}
