#!/usr/bin/env bash
# Makes the stand-in server's TLS key and certificate for every name in stubs/server/hosts (and 127.0.0.1),
# with the JDK's keytool, into <build dir>/tls: server.p12 (key store the server loads, -Dstandin.keyStore),
# truststore.p12 (the certificate alone, for -Djavax.net.ssl.trustStore; no password) and standin.pem (for curl).
# Called by build/prepare.sh; does nothing while the store is newer than the hosts file.
set -euo pipefail
cd "$(dirname "$0")"
D=$(realpath -m "${1:-../../target}")/tls
[ -f "$D/truststore.p12" ] && [ "$D/truststore.p12" -nt hosts ] && exit 0
rm -rf "$D" && mkdir -p "$D"
san=$(sed -e 's/#.*//' hosts | awk 'NF > 1 { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }')ip:127.0.0.1
keytool -genkeypair -keyalg RSA -keysize 2048 -validity 3650 -alias standin -dname CN=localhost -ext "SAN=$san" \
  -keystore "$D/server.p12" -storetype PKCS12 -storepass standin -keypass standin
keytool -exportcert -rfc -alias standin -keystore "$D/server.p12" -storepass standin -file "$D/standin.pem"
keytool -importcert -noprompt -alias standin -file "$D/standin.pem" -keystore "$D/truststore.p12" -storetype PKCS12 \
  -storepass standin -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE
