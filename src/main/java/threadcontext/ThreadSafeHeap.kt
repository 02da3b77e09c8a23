package threadcontext

import app.coroutine.ThreadSafeHeapNode
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * A binary min-heap in an array, ordered by compareTo. Each node stores its own slot index so it
 * can be removed without a search.
 */
internal open class ThreadSafeHeap {
    @Volatile
    private  var `_size$volatile` = 0
    @JvmField
    var heap: Array<ThreadSafeHeapNode?>? = null

    /**
     * Adds the specified node to the heap.
     */
    @Synchronized
    fun push(node: ThreadSafeHeapNode) {
        // Set before insertion so that remove can tell the node is in this heap.
        node.setHeap(this)
        var heap = this.heap
        if (heap == null) {
            // nothing there, so create new array, size 4
            heap = arrayOfNulls(4)
            this.heap = heap
        } else if (SIZE_UPDATER.get(this) >= heap.size) {
            // need to grow heap
            heap = heap.copyOf(SIZE_UPDATER.get(this) * 2)
            this.heap = heap
        }
        // The old size is the first free slot.
        val i = SIZE_UPDATER.getAndIncrement(this)
        heap[i] = node
        node.index = i
        siftUp(i)
    }

    /**
     * Removes a specific node from the heap.
     */
    @Synchronized
    fun remove(node: ThreadSafeHeapNode) {
        // A node with no heap was never added or has already been removed.
        if (node.getHeap() == null) return
        removeAt(node.index)
    }

    /**
     * Removes the node at a specific index.
     */
    fun removeAt(index: Int): ThreadSafeHeapNode {
        val heap = heap!!
        // Remove the node from the array
        SIZE_UPDATER.decrementAndGet(this)
        var i = index
        if (i < SIZE_UPDATER.get(this)) {
            swap(i, SIZE_UPDATER.get(this))
            // Sift up or down to find its place in the heap
            val parent = (i - 1) / 2
            // The node moved up from the end may be smaller than its new parent. If so it sifts
            // up, otherwise down.
            if (i > 0 && heap[i]!!.compareTo(heap[parent]!!) < 0) {
                swap(i, parent)
                siftUp(parent)
            } else {
                while (true) {
                    val left = 2 * i + 1
                    if (left >= SIZE_UPDATER.get(this)) break
                    var right = left + 1
                    if (right >= SIZE_UPDATER.get(this)) {
                        // Picks the smaller child. On equal keys the left child is chosen.
                        right = left
                    } else if (heap[right]!!.compareTo(heap[left]!!) >= 0) {
                        right = left
                    }
                    // Stops once the node is no larger than its smaller child.
                    if (heap[i]!!.compareTo(heap[right]!!) <= 0) break
                    swap(i, right)
                    i = right
                }
            }
        }
        // Detach the last element, which is the removed node
        val result = heap[SIZE_UPDATER.get(this)]!!
        result.setHeap(null)
        // -1 marks the node as outside any heap.
        result.index = -1
        heap[SIZE_UPDATER.get(this)] = null
        return result
    }

    /**
     * Moves the specified index toward the beginning.
     */
    fun siftUp(start: Int) {
        val heap = heap!!
        var i = start
        while (i > 0) {
            val parent = (i - 1) / 2
            // Equal keys are not swapped.
            if (heap[parent]!!.compareTo(heap[i]!!) <= 0) return
            swap(i, parent)
            i = parent
        }
    }

    /**
     * Swaps two node in the heap.
     */
    fun swap(a: Int, b: Int) {
        val heap = heap!!
        val tmp = heap[b]
        heap[b] = heap[a]
        heap[a] = tmp
        // Indexes are rewritten after the swap so each node keeps matching its slot.
        heap[b]!!.index = b
        heap[a]!!.index = a
    }

    companion object {
        // Updates the volatile size field
        @JvmField
        val SIZE_UPDATER: AtomicIntegerFieldUpdater<ThreadSafeHeap> =
            AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap::class.java, "_size\$volatile")
    }
}
