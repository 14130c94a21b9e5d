#!/bin/sh
# Run by the pom in generate-sources. Maven puts no AAR on a class path, so this unpacks the AARs
# that it copied into target/aar (Robolectric's own androidx.test ones onto the test class path),
# links the app's resources with theirs through Debian's aapt, and tells Robolectric where they are.
set -e
root=$(pwd)
t=$root/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
set -- -S "$root/src/main/res"
packages=
for aar in "$t"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    mkdir "$dir"
    (cd "$dir" && jar xf "$aar")
    case $(basename "$dir") in
        androidx.test.*) classes=$t/test-classes ;;
        *)  classes=$t/classes
            if [ -d "$dir/res" ]; then set -- "$@" -S "$dir/res"; fi
            packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml") ;;
    esac
    if [ -f "$dir/classes.jar" ]; then (cd "$classes" && jar xf "$dir/classes.jar"); fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "$@" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "${packages#:}" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.peldetor.alpacinosoundboard
END
