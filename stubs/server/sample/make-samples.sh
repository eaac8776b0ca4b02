#!/bin/sh
# Makes the sample APKs that the server stand-in serves: each from a one-line manifest, with
# Debian's aapt (apt-get install aapt android-framework-res). Two apps, two versions of one of
# them, and two versions of the updater itself (the app's own and a newer one). The label is a
# string resource, as aapt's badging reads labels from resources.
set -e
cd "$(dirname "$0")"
make() { # file package versionCode versionName label
    dir=$(mktemp -d)
    echo "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"$2\" android:versionCode=\"$3\" android:versionName=\"$4\"><uses-sdk android:minSdkVersion=\"24\" android:targetSdkVersion=\"34\"/><uses-permission android:name=\"android.permission.INTERNET\"/><application android:label=\"@string/label\"/></manifest>" > "$dir/AndroidManifest.xml"
    mkdir -p "$dir/res/values"
    echo "<resources><string name=\"label\">$5</string></resources>" > "$dir/res/values/strings.xml"
    aapt package -f -M "$dir/AndroidManifest.xml" -S "$dir/res" -I /usr/share/android-framework-res/framework-res.apk -F "$1"
    rm -r "$dir"
}
make notes-1.0.apk pt.example.notes 1 1.0 Notes
make notes-1.1.apk pt.example.notes 2 1.1 Notes
make weather-2.0.apk pt.example.weather 20 2.0 Weather
make apk_updater-1.4.0.apk pt.evdevik.apk_updater 140 1.4.0 "APK Updater"
make apk_updater-1.5.0.apk pt.evdevik.apk_updater 150 1.5.0 "APK Updater"
