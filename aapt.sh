#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources. Needs Debian's aapt + android-framework-res.
# 1. unpack the AARs copied by maven-dependency-plugin (target/aars/{main,test})
# 2. put their classes.jar (+ libs/*.jar) onto the class path: unzip into target/classes or target/test-classes
# 3. patch library res/ for aapt v1, link everything into target/app.ap_, write R.java for the app and every library package
# 4. write com/android/tools/test_config.properties so Robolectric finds manifest + resources
set -euo pipefail
cd "$(dirname "$0")"
APP_PKG=com.legend.smartwatch.superband2
EXTRA_PKGS=com.tenmeter.smlibrary:com.jieli.otasdk     # packages whose R the app reads
FW=/usr/share/android-framework-res/framework-res.apk
T=$PWD/target
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=$EXTRA_PKGS
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for f in "$T"/aars/$scope/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$(basename "$f" .aar)
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    rm -f "$out/module-info.class"
    [ $scope = main ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  done
done

# aapt v1 vs. resources written for aapt2:
#  <id name="x"/>                      -> <item type="id" name="x"/>
#  <attr name="android:foo" format=".."/> inside declare-styleable: drop format (aapt v1: "already defined")
#  "@id/x" forward references in layouts -> "@+id/x"
if [ -d "$T/aar" ] && compgen -G "$T/aar/*/res" >/dev/null; then
  find "$T"/aar/*/res -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' {} +
  find "$T"/aar/*/res -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
fi

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res ${res[@]+"${res[@]}"} "${assets[@]}" \
  -I "$FW" --extra-packages "$pkgs" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
PROPS
