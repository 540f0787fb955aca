package com.brinolin.maslog;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

public class MasLog {

    //    고정 태그로 로그 출력
    public static void auto(String message) {
        Log.i("123321", message);
    }

    //    메뉴별 로그 출력 , 태그를 메뉴로 표시
    public static void menu(String menuName, String message) {
        Log.i(menuName, message);
    }


    //    현재 유저 이름 반환
    public  static  String getUser() {
        // Needs a signed-in user, since getCurrentUser() returns null otherwise.
        return FirebaseAuth.getInstance().getCurrentUser().getDisplayName();
    }

    public static Integer convartInt(String data) {
        // Throws NumberFormatException for null, empty or non-numeric text.
        return Integer.parseInt(data);
    }


}
