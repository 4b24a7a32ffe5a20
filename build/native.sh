#!/bin/bash
# Builds the native-helper stand-in (stubs/native) into target/native, where the JVM of the tests
# and of the start looks for it (-Djava.library.path=target/native).
set -e
cd "$(dirname "$0")/.."
jdk="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}"
mkdir -p target/native
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
    -o target/native/libnative-helper.so stubs/native/native-helper.c
