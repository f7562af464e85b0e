#!/usr/bin/env python3
"""Makes the Kotlin parcelize compiler plugin loadable by kotlin-maven-plugin.

Central serves kotlin-parcelize-compiler only for the embeddable compiler, whose IntelliJ classes are relocated
under org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs the plain compiler (com.intellij). This rewrites
the names in the jar's class files back.
usage: relocate.py <in.jar> <out.jar>
"""
import struct, sys, zipfile

OLD, NEW = b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/'
OLD_DOT, NEW_DOT = b'org.jetbrains.kotlin.com.intellij.', b'com.intellij.'
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def relocate_class(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n].replace(OLD, NEW).replace(OLD_DOT, NEW_DOT)
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as dst:
    for item in src.infolist():
        data = src.read(item)
        if item.filename.endswith('.class'):
            data = relocate_class(data)
        dst.writestr(item, data)
