#!/bin/sh
set -e
npm install
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve 'target/lib/[artifact]-[revision].[ext]'
C=node_modules/@capacitor/android/capacitor/src/main
L=target/lib
P=com.getcapacitor.android
mkdir -p target/aar
for f in $L/*.aar; do
  d=target/aar/$(basename $f .aar)
  unzip -qo $f -d $d
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ ! -d $d/res ] || aapt2 compile --dir $d/res -o $d.flata
done
aapt2 compile --dir $C/res -o target/aar/capacitor.flata
aapt2 compile --dir src/main/res -o target/aar/app.flata
awk '/ class /{t=$5} / int /{n=$4; if(t=="style")gsub("_",".",n); printf "com.telsatia.africa:%s/%s = 0x%x\n",t,n,$6}' src/main/java/com/telsatia/africa/R.java > target/ids
aapt2 link -I $L/android-all-14-robolectric-10818077.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $C/assets --java target/gen --extra-packages $P --stable-ids target/ids -o target/app.apk target/aar/*.flata
rm target/gen/com/telsatia/africa/R.java
CP=$(echo $L/*.jar target/aar/*/classes.jar | tr ' ' :)
javac -d target/classes -cp $CP $(find $C/java target/gen src -name '*.java')
java -Drobolectric.conscryptMode=OFF -cp target/classes:src/test/resources:$CP org.junit.runner.JUnitCore com.telsatia.africa.MainActivityTest
