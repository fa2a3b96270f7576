package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.List;

@BA.ShortName("Amir_RetrofitManager")
public class Amir_RetrofitManager {
	private Retrofit retrofit;
	/**
	 * Initializes the manager
	 */
	public Amir_RetrofitManager Initialize(Retrofit retrofit) {
		this.retrofit = retrofit;
		return this;
	}
	
	@BA.Hide
	@Override
	public String toString() {
		return retrofit.dispatcherMap.toString();
	}
	
	/**
	 * Compares two strings by content (null-safe)
	 */
	private static boolean sameText(String a, String b) {
		// null matches only null, so passing null finds the requests whose FullUrl or Url is null.
		return a == null ? b == null : a.equals(b);
	}
	
	/**
	 * Cancel last request (Dismiss Subscription of RxJava)
	 */
	public void CancelLastRequest(final BA ba) {
		// Takes the last key in the order the Urls were first put. The map must hold at least one
		// request; with size 0 the index is -1 and the array access throws.
		final Amir_RetrofitRequest req = retrofit.dispatcherMap.get(retrofit.dispatcherMap.keySet().toArray()[retrofit.dispatcherMap.size()-1]);
		
		// Only running requests are unsubscribed and get onCancel. A finished or already cancelled
		// request is left as it is.
		if (req.IsRunning) {
			// Unsubscribe sets IsCanceled and clears IsRunning before onCancel raises the event,
			// so the handler already sees the cancelled state.
			req.Unsubscribe();
			req.onCancel(ba);
		}
	}
	
	/**
	 * Cancel all requests (Dismiss Subscriptions of RxJava)
	 */
	public void CancelAll(final BA ba) {
		for (Amir_RetrofitRequest req : retrofit.dispatcherMap.values()) {
			if (req.IsRunning) {
				req.Unsubscribe();
				req.onCancel(ba);
			}
		}
	}
	
	/**
	 * Cancel request by Url (Dismiss Subscription of RxJava)
	 */
	public void CancelByUrl(String Url,final BA ba) {
		// Url must already be a key in dispatcherMap; for any other value req is null.
		final Amir_RetrofitRequest req = retrofit.dispatcherMap.get(Url);
		
		if (req.IsRunning) {
			req.Unsubscribe();
			req.onCancel(ba);
		}
	}
		
	/**
	 * Cancel requests by Url (Dismiss Subscriptions of RxJava)
	 */
	public void CancelByUrls(String[] Url,final BA ba) {
		for(String u : Url) {
			final Amir_RetrofitRequest req = retrofit.dispatcherMap.get(u);
		
			if (req.IsRunning) {
				req.Unsubscribe();
				req.onCancel(ba);
			}
		}
	}
	
	/**
	 * Cancel requests by FullUrls (Dismiss Subscriptions of RxJava)
	 */
	public void CancelByFullUrls(String[] FullUrl,final BA ba) {
		for(String fullurl : FullUrl) {
			// For each FullUrl only the first matching request is handled, even when that one is
			// not running. Later requests with the same FullUrl are not reached.
			for (Amir_RetrofitRequest req : retrofit.dispatcherMap.values()) {
				if (sameText(req.FullUrl, fullurl)) {
					if (req.IsRunning) {
						req.Unsubscribe();
						req.onCancel(ba);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Cancel request by FullUrl (Dismiss Subscription of RxJava)
	 */
	public void CancelByFullUrl(String FullUrl,final BA ba) {
		for (Amir_RetrofitRequest req : retrofit.dispatcherMap.values()) {
			if (sameText(req.FullUrl, FullUrl)) {
				if (req.IsRunning) {
					req.Unsubscribe();
					req.onCancel(ba);
				}
				break;
			}
		}
	}
	
	/**
	 * Cancel requests by EventName (Dismiss Subscriptions of RxJava)
	 */
	public void CancelByEventName(String ReqEventName,final BA ba) {
		// Unlike the FullUrl lookups, every request with this EventName is checked, not just the
		// first.
		for (Amir_RetrofitRequest req : retrofit.dispatcherMap.values()) {
			if (req.EventName.equalsIgnoreCase(ReqEventName)) {
				if (req.IsRunning) {
					req.Unsubscribe();
					req.onCancel(ba);
				}
			}
		}
	}
	
	/**
	 * Cancel requests by Sender (Dismiss Subscriptions of RxJava)
	 */
	public void CancelBySender(Object ReqSender,final BA ba) {
		for (Amir_RetrofitRequest req : retrofit.dispatcherMap.values()) {
			// Matches by reference, not equals(), so only the very same sender object counts.
			if (req.Sender == ReqSender) {
				if (req.IsRunning) {
					req.Unsubscribe();
					req.onCancel(ba);
				}
			}
		}
	}
	
	/**
	 * Cancel request by request position (Dismiss Subscription of RxJava)
	 */
	public void CancelByPosition(int position,final BA ba) {
		// position indexes the key set's iteration order and must be 0 to size-1.
		final Amir_RetrofitRequest req = retrofit.dispatcherMap.get(retrofit.dispatcherMap.keySet().toArray()[position]);
		
		if (req.IsRunning) {
			req.Unsubscribe();
			req.onCancel(ba);
		}
	}
	
	/**
	 * Gets Url's request sender
	 */
	public Object GetSender(String Url) {
		return retrofit.dispatcherMap.get(Url).Sender;
	}
	
	/**
	 * Gets Url's request eventName of request
	 */
	public Object GetEventName(String Url) {
		return retrofit.dispatcherMap.get(Url).EventName;
	}
	
	/**
	 * Checks if request is Canceled
	 */
	public boolean IsCanceled(String Url) {
		return retrofit.dispatcherMap.get(Url).IsCanceled;
	}
	
	/**
	 * Checks if request is Unsubscribed
	 */
	public boolean IsUnsubscribed(String Url) {
		return retrofit.dispatcherMap.get(Url).getIsUnsubscribed();
	}
	
	/**
	 * Gets RxJava Subscription object
	 */
	public Object GetSubscription(String Url) {
		return retrofit.dispatcherMap.get(Url).Obj;
	}
	
	/**
	 * Gets Url's request
	 */
	public Amir_RetrofitRequest GetRetrofitRequest(String Url) {
		return retrofit.dispatcherMap.get(Url);
	}
	
	/**
	 * Gets Url from FullUrl
	 */
	public String GetUrlFromFullUrl(String FullUrl) {
		for(Amir_RetrofitRequest req : retrofit.dispatcherMap.values()) {
			if (sameText(req.FullUrl, FullUrl))
				return req.Url;
		}
		// An empty string means no request has this FullUrl. The same applies to a matching
		// request whose Url is itself empty.
		return "";
	}
	
	/**
	 * Gets FullUrl from Url
	 */
	public String GetFullUrlFromUrl(String Url) {
		for(Amir_RetrofitRequest req : retrofit.dispatcherMap.values()) {
			if (sameText(req.Url, Url))
				return req.FullUrl;
		}
		return "";
	}
	
	/**
	 * Gets Url by position
	 */
	public String GetUrlFromPosition(int position) {
		return (String) retrofit.dispatcherMap.keySet().toArray()[position];
	}
	
	/**
	 * Gets the size of requests (include successful requests)
	 */
	public int getRequestsSize() {
		return retrofit.dispatcherMap.size();
	}
	
	/**
	 * Checks if Url is exists
	 */
	public boolean ContainsUrl(String Url) {
		return retrofit.dispatcherMap.containsKey(Url);
	}
	
	/**
	 * Remove request by url
	 */
	public void RemoveRequest(String Url) {
		retrofit.dispatcherMap.remove(Url);
	}
	
	/**
	 * Checks if request is running
	 */
	public boolean isRunning(String Url) {
		return retrofit.dispatcherMap.get(Url).IsRunning;
	}
	
	/**
	 * Gets all urls request
	 */
	public List<String> getUrls() {
		// Collects FullUrl values, not the map keys, one per request in values() order; duplicates
		// are kept.
		List<String> urls = new ArrayList<String>();
		for(Amir_RetrofitRequest req : retrofit.dispatcherMap.values()) {
			urls.add(req.FullUrl);
		}
		return urls;
	}
	
	/**
	 * Gets all running urls
	 */
	public List<String> getRunningUrls() {
		List<String> runningUrls = new ArrayList<String>();
		for(Amir_RetrofitRequest req : retrofit.dispatcherMap.values()) {
			if (req.IsRunning) {
				runningUrls.add(req.FullUrl);
			}
		}
		return runningUrls;
	}
	
	/**
	 * Gets All running urls size
	 */
	public int getRunningRequestsSize() {
		// Rebuilds the whole running list on every call just to count it.
		return getRunningUrls().size();
	}
	
	/**
	 * Clear all requests (Clear Dispatcher Map)
	 */
	public void Clear() {
		retrofit.dispatcherMap.clear();
	}
}
