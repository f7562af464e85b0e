package com.telranix.compression;

/**
 * Binary trie node for Huffman decoding; zero and one are the children for the next bit.
 */
class DecodeNode {
    public DecodeNode zero;
    public DecodeNode one;
    // '\uffff' marks a node that carries no decoded character
    public char value = '\uffff';
}
