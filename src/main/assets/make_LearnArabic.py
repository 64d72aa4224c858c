#!/usr/bin/env python3
"""Makes the bundled database LearnArabic beside this script from Debian's dict-freedict-eng-ara
(GPL): one Arabic_Dictionary row per English headword, serials in index order, plus the empty
favorite and history tables that DBManager reads and writes.
Run: apt-get install dict-freedict-eng-ara && python3 src/main/assets/make_LearnArabic.py"""
import gzip, os, sqlite3

DICTD = '/usr/share/dictd/freedict-eng-ara'
DIGITS = 'ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/'


def number(text):
    value = 0
    for c in text:
        value = value * 64 + DIGITS.index(c)
    return value


def entries():
    data = gzip.open(DICTD + '.dict.dz').read()
    with open(DICTD + '.index', encoding='utf-8') as index:
        for line in index:
            headword, offset, length = line.rstrip('\n').split('\t')
            if headword.startswith('00database'):
                continue
            start = number(offset)
            lines = data[start:start + number(length)].decode('utf-8').strip().split('\n')
            arabic = ', '.join(l.strip() for l in lines[1:] if l.strip())
            if arabic:
                yield headword, arabic


def main():
    path = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'LearnArabic')
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.executescript('''
        CREATE TABLE android_metadata (locale TEXT);
        INSERT INTO android_metadata VALUES ('en_US');
        CREATE TABLE Arabic_Dictionary (serial INTEGER PRIMARY KEY, eng TEXT, arabic TEXT);
        CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER,
                               arabic TEXT, english TEXT, is_arabic INTEGER);
        CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER,
                              arabic_word TEXT, eng_word TEXT, is_arabic INTEGER);
    ''')
    db.executemany('INSERT INTO Arabic_Dictionary (eng, arabic) VALUES (?, ?)', entries())
    db.execute('PRAGMA user_version = 1')
    db.commit()
    db.execute('VACUUM')
    db.close()


if __name__ == '__main__':
    main()
