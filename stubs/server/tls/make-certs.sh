#!/bin/sh
# Made once for the stand-in server (stubs/server); the outputs are committed beside this script.
# ca.key/ca.crt: the CA made for the stand-in; ca.crt is also src/main/res/raw/outaecb2023.crt,
# the certificate the app pins. server.p12 (password "standin"): the server key and its
# certificate, issued by that CA for every host name the app calls. truststore.p12 (password
# "standin"): the CA alone, the JVM trust store of clients that use the platform's trust.
set -e
cd "$(dirname "$0")"
HOSTS="creditapi.example northcentralus.api.cognitive.microsoft.com service.example
api.chequeservice.example payments.chequeservice.example portal.example api.service.example
portal.service.example online.service.example omni.service.example payments.example uploads.example"
SAN=$(for h in $HOSTS; do printf 'DNS:%s,' "$h"; done | sed 's/,$//')
openssl req -x509 -newkey rsa:2048 -nodes -sha256 -days 7300 -keyout ca.key -out ca.crt \
    -subj "/CN=Stand-in server CA" \
    -addext "basicConstraints=critical,CA:TRUE" -addext "keyUsage=critical,keyCertSign,cRLSign"
openssl req -newkey rsa:2048 -nodes -sha256 -keyout server.key -out server.csr -subj "/CN=creditapi.example"
printf 'subjectAltName=%s\nbasicConstraints=CA:FALSE\nkeyUsage=critical,digitalSignature,keyEncipherment\nextendedKeyUsage=serverAuth\n' "$SAN" > server.ext
openssl x509 -req -in server.csr -CA ca.crt -CAkey ca.key -CAcreateserial -sha256 -days 7300 \
    -extfile server.ext -out server.crt
openssl pkcs12 -export -inkey server.key -in server.crt -certfile ca.crt -name server \
    -passout pass:standin -out server.p12
rm -f truststore.p12
keytool -importcert -noprompt -alias standin-ca -file ca.crt -keystore truststore.p12 -storetype PKCS12 -storepass standin
rm -f server.csr server.ext server.key server.crt ca.srl
cp ca.crt ../../../src/main/res/raw/outaecb2023.crt
