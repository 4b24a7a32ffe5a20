#!/usr/bin/env bash
# Does for the Android libraries (AARs) what the Android build would: puts their classes on the
# class path (target/classes), compiles the app's and their resources with aapt into R classes and
# a resource package, and tells Robolectric where that package is.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/src" "$T/res-lib" "$T/test-classes/com/android/tools"

res_args=(-S src/main/res)
packages=()
for file in "$T"/aar/*.aar; do
  name=$(basename "$file" .aar)
  aar="$T/aar/$name"
  # Unpacked again when the AAR is newer (another version of the library).
  if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then rm -rf "$aar"; unzip -qo "$file" -d "$aar"; fi
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -x 'META-INF/*' -d "$T/classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes"; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    rm -rf "$T/res-lib/$name"; cp -r "$aar/res" "$T/res-lib/$name"
    # aapt 10 knows neither <id name=".."/> in values nor android:lStar, nor a format given to an
    # android: attribute in a styleable.
    find "$T/res-lib/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} +
    # nor an id that a layout names before the view declaring it.
    find "$T/res-lib/$name" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$T/res-lib/$name")
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${packages[*]:-}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${res_args[@]}" -J "$T/src" -F "$T/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

# The libraries read android:lStar's index, dropped above: point it at their own lStar attr.
find "$T/src" -name R.java -exec sed -i -E \
  's/^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/' {} +

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=viet.dev.apps.videowpchanger
PROPS
