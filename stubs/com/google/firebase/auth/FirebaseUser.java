// Stand-in for Firebase Auth's FirebaseUser: the anonymous user a sign-in made. The app reads
// nothing from it beyond whether there is one.
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }
}
