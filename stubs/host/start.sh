#!/usr/bin/env bash
# Starts the program under Robolectric (stand-in device: stubs/host/host/StartDriver.java) with the stand-in
# server, and takes commands on standard input. Usage: bash stubs/host/start.sh [-o]   (-o: Maven offline)
set -e
cd "$(dirname "$0")/../.."
mvn -B -q "$@" test-compile dependency:build-classpath -Dmdep.outputFile=target/start-classpath.txt </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/server/hosts \
  -Djavax.net.ssl.trustStore=target/tls/truststore.p12 -Dstandin.keyStore=target/tls/server.p12 \
  -Dstandin.config=stubs/server/server.properties -Djava.library.path=target/native -Dvng.sdk.lib352.key=$(sed -n "s:.*<lib352.key>\(.*\)</lib352.key>.*:\1:p" pom.xml) \
  -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" org.junit.runner.JUnitCore host.StartDriver
