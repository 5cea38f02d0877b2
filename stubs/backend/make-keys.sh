#!/usr/bin/env bash
# Makes the key stores of the backend stand-in's mutual TLS with keytool:
#   DEST_ASSETS_DIR/client.p12         PKCS12, password KEYSTORE_PASSWORD (the app's client key, signed by the test CA)
#   DEST_ASSETS_DIR/client.truststore  BKS, password TRUSTSTORE_PASSWORD (the test CA), made through bcprov
#   SERVER_KEYSTORE                    PKCS12, password changeit: the server key (SAN: every host in ./hosts) + the CA
# Usage: make-keys.sh DEST_ASSETS_DIR SERVER_KEYSTORE [BCPROV_JAR]
set -euo pipefail
dest=${1:?DEST_ASSETS_DIR}
server=${2:?SERVER_KEYSTORE}
here=$(cd "$(dirname "$0")" && pwd)
bcprov=${3:-${BCPROV_JAR:-}}
if [ -z "$bcprov" ]; then
  bcprov=$(ls "${HOME}"/.m2/repository/org/bouncycastle/bcprov-jdk18on/*/bcprov-jdk18on-*.jar 2>/dev/null | sort -V | tail -1 || true)
fi
[ -f "$bcprov" ] || { echo "make-keys.sh: bcprov-jdk18on jar not found (pass it as 3rd argument)" >&2; exit 1; }

mkdir -p "$dest" "$(dirname "$server")"
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
kt() { local out; if ! out=$(keytool -noprompt "$@" 2>&1); then echo "keytool $1 failed: $out" >&2; exit 1; fi; }

san="dns:localhost,ip:127.0.0.1"
for h in $(grep -v '^#' "$here/hosts" | awk '{print $2}'); do san="$san,dns:$h"; done

# test CA
kt -genkeypair -keystore "$tmp/ca.p12" -storetype PKCS12 -storepass castore -alias ca -keyalg RSA -keysize 2048 \
   -dname "CN=Backend Stand-in Test CA" -ext bc:c -validity 3650 -startdate -1d
kt -exportcert -rfc -keystore "$tmp/ca.p12" -storepass castore -alias ca -file "$tmp/ca.pem"

# sign ALIAS in STORE (password PASS) with the CA, extensions EXT...
sign() {
  local store=$1 pass=$2 alias=$3; shift 3
  kt -certreq -keystore "$store" -storepass "$pass" -alias "$alias" -file "$tmp/$alias.csr"
  kt -gencert -keystore "$tmp/ca.p12" -storepass castore -alias ca -infile "$tmp/$alias.csr" -outfile "$tmp/$alias.pem" \
     -rfc -validity 3650 -startdate -1d "$@"
  kt -importcert -keystore "$store" -storepass "$pass" -alias caroot -file "$tmp/ca.pem"
  cat "$tmp/$alias.pem" "$tmp/ca.pem" > "$tmp/$alias.chain"
  kt -importcert -keystore "$store" -storepass "$pass" -alias "$alias" -file "$tmp/$alias.chain"
}

# server key, trusted CA beside it
rm -f "$server"
kt -genkeypair -keystore "$server" -storetype PKCS12 -storepass changeit -alias server -keyalg RSA -keysize 2048 \
   -dname "CN=api.merchant.example" -validity 3650
sign "$server" changeit server -ext "san=$san" -ext ku:c=digitalSignature,keyEncipherment -ext eku=serverAuth

# client key (password as SSLSocketFactoryCreator gives it)
rm -f "$dest/client.p12" "$dest/client.truststore"
kt -genkeypair -keystore "$tmp/client.p12" -storetype PKCS12 -storepass KEYSTORE_PASSWORD -alias client -keyalg RSA \
   -keysize 2048 -dname "CN=android_merchant" -validity 3650
sign "$tmp/client.p12" KEYSTORE_PASSWORD client -ext ku:c=digitalSignature,keyEncipherment -ext eku=clientAuth
kt -delete -keystore "$tmp/client.p12" -storepass KEYSTORE_PASSWORD -alias caroot
cp "$tmp/client.p12" "$dest/client.p12"

# trust store of the app: the CA, BKS through bcprov
kt -importcert -keystore "$dest/client.truststore" -storetype BKS -storepass TRUSTSTORE_PASSWORD -alias ca \
   -file "$tmp/ca.pem" -providerpath "$bcprov" -providerclass org.bouncycastle.jce.provider.BouncyCastleProvider
echo "make-keys.sh: wrote $dest/client.p12, $dest/client.truststore, $server"
