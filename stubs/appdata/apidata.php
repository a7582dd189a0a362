{"result":[
{"Name":"Cricket Scores","Imagelink":"http://appdata.example/scores.png","Applink":"market://details?id=com.example.scores","Status":"Yes"},
{"Name":"Team Quiz","Imagelink":"http://appdata.example/quiz.png","Applink":"market://details?id=com.example.quiz","Status":"Yes"},
{"Name":"Stadium Guide","Imagelink":"http://appdata.example/stadium.png","Applink":"market://details?id=com.example.stadium","Status":"yes"},
{"Name":"Old Fixtures","Imagelink":"http://appdata.example/fixtures.png","Applink":"market://details?id=com.example.fixtures","Status":"No"},
{"Name":"ICC World Cup 2019","Imagelink":"http://appdata.example/cup.png","Applink":"market://details?id=com.welravan.iccworldcup2019","Status":"Yes"}
]}
