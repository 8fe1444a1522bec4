#!/usr/bin/env bash
# Key material for the web stand-in (stubs/host/standin/WebStandIn.java).
# Usage: bash stubs/web/certs.sh <dir>
# Creates, when missing:
#   <dir>/web.p12         the stand-in's self-signed server key (alias standin, password changeit)
#                         for www.reports.example, www.tracker.example, www.publisher.example, 127.0.0.1
#   <dir>/truststore.p12  the JDK's cacerts plus the stand-in's certificate (PKCS12, password changeit),
#                         for -Djavax.net.ssl.trustStore=<dir>/truststore.p12
set -euo pipefail

dir="${1:?usage: certs.sh <dir>}"
pass=changeit
mkdir -p "$dir"

if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/keytool" ]; then
    keytool="$JAVA_HOME/bin/keytool"
else
    keytool="$(command -v keytool)"
fi

if [ ! -f "$dir/web.p12" ]; then
    "$keytool" -genkeypair -noprompt -keystore "$dir/web.p12.tmp" -storetype PKCS12 \
        -storepass "$pass" -keypass "$pass" -alias standin -keyalg RSA -keysize 2048 \
        -validity 3650 -dname "CN=www.publisher.example" \
        -ext "SAN=dns:www.reports.example,dns:www.tracker.example,dns:www.publisher.example,ip:127.0.0.1" \
        >/dev/null 2>&1
    mv -f "$dir/web.p12.tmp" "$dir/web.p12"
    rm -f "$dir/truststore.p12"   # a new key needs a new trust store
fi

if [ ! -f "$dir/truststore.p12" ]; then
    cacerts=""
    if [ -n "${JAVA_HOME:-}" ] && [ -f "$JAVA_HOME/lib/security/cacerts" ]; then
        cacerts="$JAVA_HOME/lib/security/cacerts"
    else
        java_home="$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")"
        cacerts="$java_home/lib/security/cacerts"
    fi
    tmp="$dir/truststore.p12.tmp"
    rm -f "$tmp" "$dir/standin.cer"
    "$keytool" -importkeystore -noprompt -srckeystore "$cacerts" -srcstorepass "$pass" \
        -destkeystore "$tmp" -deststoretype PKCS12 -deststorepass "$pass" >/dev/null 2>&1
    "$keytool" -exportcert -keystore "$dir/web.p12" -storetype PKCS12 -storepass "$pass" \
        -alias standin -file "$dir/standin.cer" >/dev/null 2>&1
    "$keytool" -importcert -noprompt -keystore "$tmp" -storetype PKCS12 -storepass "$pass" \
        -alias standin -file "$dir/standin.cer" >/dev/null 2>&1
    rm -f "$dir/standin.cer"
    mv -f "$tmp" "$dir/truststore.p12"
fi
